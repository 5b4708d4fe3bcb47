/*
 * Holds one ProfileItem of profile settings. setData copies the given strings into it and then
 * builds a masthead drawable. It fetches the small or large image by FSMA.density and scales it to
 * the default display's width, keeping its aspect ratio. Any fetch or scaling failure is printed,
 * and mastheadimg keeps its previous value, which is null on the first call.
 */
package com.melraria.CiarlelliCraig;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.Display;

import java.io.IOException;

public class ProfileData {

	ProfileItem i = new ProfileItem();
	
	ProfileData(){
		
	}
	
	
	
	void setData(String id, String identifier, String email,String websiteurl, String imagesmallurl, String imagelargeurl, String fontcolor, String headingcolor, String backgroundcolor,String navigationBckground, String navigationicon, String navigationactiveicon){
	
		this.i.id = id;
		this.i.identifier = identifier;
		this.i.email = email;
		this.i.websiteurl =websiteurl;
		this.i.imagesmallurl = imagesmallurl;
		this.i.imagelargeurl = imagelargeurl;
		this.i.fontcolor = fontcolor;
		this.i.headingcolor = headingcolor;
		this.i.backgroundcolor = backgroundcolor;
		
		this.i.navigationBckground = navigationBckground;
		this.i.navigationactiveicon = navigationactiveicon;
		this.i.navigationicon = navigationicon;
		try{
		    Bitmap    temp;
			if (FSMA.density<=1.0f){
					temp = (bitmapFromUrl(this.i.imagesmallurl));
			}
			else{
				temp = (bitmapFromUrl(this.i.imagelargeurl));
			}
			Display display = FSMA.me.getWindowManager().getDefaultDisplay();
			int width = display.getWidth();
			// The height follows the width change: a 600 by 200 image on a 1080 pixel wide display
			// becomes 1080 by 360.
			int height = temp.getHeight() * width / temp.getWidth();
			temp= Bitmap.createScaledBitmap(temp, width, height, true);
			this.i.mastheadimg = new BitmapDrawable(temp);
		}
		catch(Exception ee){
			ee.printStackTrace();
		}
	}
	
	
	
	
	 public Bitmap bitmapFromUrl(String url) throws IOException {
	    	return(FSMA.imagecache.getBitmapFromUrl(url));
	    }

	
	
	public class ProfileItem{
		
		String id;
		String identifier;
		String email;
		String websiteurl;
		String imagesmallurl;
		String imagelargeurl;
		String fontcolor;
		String headingcolor;
		String backgroundcolor;
		String navigationBckground;
		String navigationicon;
		String navigationactiveicon;
		Drawable mastheadimg;
		
	    public String toString(){
	    	return(this.identifier);
	    }
	}
	
}
