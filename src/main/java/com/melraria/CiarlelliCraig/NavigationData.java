/*
 * Holds the theme colors and the list of navigation items that MainScreen turns into tabs and
 * drawer rows. addNavigationItem fetches each item's icon through FSMA.imagecache, picking the
 * small or large icon by FSMA.density, and scales it. colorSelected then makes two tinted copies,
 * one in selectedIconColor and one in iconColor. Items are kept sorted by sequence as they arrive,
 * so callers may add them in any order.
 */
package com.melraria.CiarlelliCraig;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;

import java.io.IOException;
import java.util.Vector;

public class NavigationData {
	
	String tabColor = "#141414";
	/**
	 * selectedIconColor and iconColor are read as bare hex digits with Long.parseLong in
	 * addNavigationItem.
	 */
	String selectedIconColor="2177ec";
	String iconColor="c1c1c1";
	String tabSelectedColor = "#202020";
	String backgroundColor="284470";
	String headingColor="fcf7c0";
	String fontColor="e6e6e6";
	Vector<NavigationItem> navigationItems  = new Vector<NavigationItem>();
	
	
	NavigationData(){
		
		
	}
	
	
	void addNavigationItem(String name,String title,int seq,String url,String icon1,String icon2){
	
		NavigationItem item = new NavigationItem();
		item.SystemName=name;
		item.Title=title;
		item.sequence=seq;
		item.URL=url;
		item.iconSmall=icon1;
		item.iconLarge=icon2;
		item.iconDeselected=null;
		item.iconSelected=null;
		
		Log.d("***SIDEMENUDATA",title);
		try{
			// Parsing as long and then casting keeps the six digits as RGB with zero alpha bits,
			// so "2177ec" becomes 0x002177EC. colorSelected uses only the low 24 bits, so the
			// missing alpha has no effect.
			int scolor = (int)Long.parseLong(this.selectedIconColor, 16);
			int dcolor = (int)Long.parseLong(this.iconColor, 16);
			
		// At density 1.0 or below the small icon is used, and it is resized to 28 by 28 only when
		// MainScreen.medium_density is set. Above 1.0 the large icon is scaled by densityDpi/160.
		if (FSMA.density<=1.0f){
				
				Bitmap    temp =bitmapFromUrl(item.iconSmall);
				int ow = temp.getWidth();
				int oh = temp.getHeight(); 
				
				if (MainScreen.medium_density){
					int newWidth = 28;
					int newHeight = 28;
					
					float scaleWidth = ((float) newWidth) / ow;
					float scaleHeight = ((float) newHeight) / oh;
					// Create a matrix for the scaling and add the scaling data
					Matrix matrix = new Matrix();
					matrix.postScale(scaleWidth, scaleHeight);
					// Create the scaled bitmap
					    
					Bitmap resizedBitmap = Bitmap.createBitmap(temp, 0, 0, ow,oh, matrix, true);
					temp=resizedBitmap;
				}
				
				item.iconDeselected=colorSelected(temp, dcolor);
				item.iconSelected=colorSelected(temp, scolor);
			}
			
			else{
				Bitmap    temp =bitmapFromUrl(item.iconLarge);
				float x = Resources.getSystem().getDisplayMetrics().densityDpi;
				int ow = temp.getWidth();
				int oh = temp.getHeight();
			     
				
				int newWidth = ow;
				int newHeight = oh;
				float target = 160.0f;
				// Create a matrix for the scaling and add the scaling data
				Matrix matrix = new Matrix();

				// Example: a 48 by 48 icon at 320 dpi scales by 2 to 96 by 96, and the height then
				// drops by 10 to 86.
				newWidth=(int)(ow *( x /target));
				newHeight=(int)(oh *( x /target));
				
					newHeight-=10;
					
				
				float scaleWidth = ((float) newWidth) / ow;
				float scaleHeight = ((float) newHeight) / oh;
				matrix.postScale(scaleWidth, scaleHeight);
				// Create the scaled bitmap
				temp = Bitmap.createBitmap(temp, 0, 0, ow, oh, matrix, true);
				
				
				item.iconDeselected=colorSelected(temp, dcolor);
				item.iconSelected=colorSelected(temp, scolor);
				
			}
			
		}
		catch(Exception ee){
			// Any failure, including a failed image fetch, is only printed; the item is still
			// inserted below with null icons.
			ee.printStackTrace();
			
		}
		
		
		// Keeps ascending sequence order: the item goes before the first element with a larger
		// sequence, or after the last one. With sequences [1, 3], adding 2 lands at index 1, while
		// adding 3 or 5 lands at index 2, so equal sequences keep their arrival order.
		if(this.navigationItems.size()!=0){
			for(int j=0;j<this.navigationItems.size();j++){
				if(navigationItems.elementAt(j).sequence>item.sequence){
					this.navigationItems.insertElementAt(item,j);
					break;
				}
				else{
					if(j==this.navigationItems.size()-1){
						this.navigationItems.insertElementAt(item, j+1);
						break;
					}
				}
			}
		}
		else{
			this.navigationItems.addElement(item);
		}
		
		
		
		
	}
	
	
	
	
	   public Bitmap bitmapFromUrl(String url) throws IOException {
	    	return(FSMA.imagecache.getBitmapFromUrl(url));
	    }


	    
	   
	  
	    /**
	     * Returns a drawable from a mutable copy of x, leaving x unchanged. In the copy every
	     * pixel with nonzero alpha takes the RGB of color but keeps its own alpha, and fully
	     * transparent pixels stay as they were. For example pixel 0x80FF0000 with color 0x2177EC
	     * becomes 0x802177EC.
	     */
	    public Drawable colorSelected(Bitmap x, int color){
	    	
	    	// mutable bitmap version
	    	
	    	int [] pix = new int[x.getWidth() * x.getHeight()];
		 	x.getPixels(pix, 0, x.getWidth(), 0, 0, x.getWidth(), x.getHeight());
		 	
		 	int red = (color >> 16) &0xFF;  
		 	int green = (color>> 8) & 0xFF;  
		 	int blue = (color>> 0) & 0xFF;  
   		 	int a,r,g,b;
   		 	
	    	for(int i=0;i<pix.length;i++){
		  		a = (pix[i] >> 24) &0xFF;  
		  		r = (pix[i] >> 16) &0xFF;  
		  		g = (pix[i] >> 8) & 0xFF;  
		  		b = (pix[i] >> 0) & 0xFF;  
		  		
		  		if(a>0){
		  			r=red;
		  			g=green;
		  			b=blue;
		  		}	
		  		pix[i] = a << 24 | r << 16 | g << 8 | b;
		  	}
		  
		  	Bitmap copy = x.copy(x.getConfig(), true);
		    copy.setPixels(pix, 0, x.getWidth(), 0, 0, x.getWidth(), x.getHeight());
		    Drawable bd = new BitmapDrawable(copy);
			return(bd);
	    }
	    
	/**
	 * One navigation entry: SystemName picks the screen it opens, sequence orders it, and the two
	 * drawables are the tinted icons built in addNavigationItem.
	 */
	public class NavigationItem{
		String Title;
		String SystemName;
		int sequence;
		String URL;
		Drawable iconSelected;
		Drawable iconDeselected;
		String iconSmall;
		String iconLarge;
		
	    public String toString(){
	    	return(this.Title);
	    }
		
		
	}
	
	
	
}
