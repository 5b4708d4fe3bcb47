/*
 * Holds the team members in a Vector kept sorted by sequence number. addTeamItem builds a
 * TeamItem, fetches its picture through the shared image cache at the size that matches
 * FSMA.density, then inserts it in order.
 */
package com.melraria.CiarlelliCraig;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.IOException;
import java.util.Vector;

public class TeamData {
	
	Vector<TeamItem> teamItems;
	
	TeamData(){
		teamItems = new Vector<TeamItem>();
	}
	

	void addTeamItem(int seq, String id, String name, String phone, String email, String position, String urlthumb, String urlsmall, String urlstandard, String urllarge){
		TeamItem i = new TeamItem();
		i.sequence = seq;
		i.id = id;
		i.name = name;
		i.phone = phone;
		i.email = email;
		i.position = position;
		i.thumburl = urlthumb;
		i.smallurl = urlsmall;
		i.standardurl = urlstandard;
		i.largeurl = urllarge;
		try {
		
			// Density picks the URL: 0.75 uses the thumbnail, 1.0 the small image, 1.5 the
			// standard one, and any other value the large one.
			if(FSMA.density==0.75){   //low density
				Bitmap temp = bitmapFromUrl(i.thumburl);
				i.img = new BitmapDrawable(temp);
			}
			else if(FSMA.density==1.0){   //medium density
				Bitmap temp = bitmapFromUrl(i.smallurl);
				i.img = new BitmapDrawable(temp);
			}
			else if(FSMA.density==1.5){   //high density
				Bitmap temp = bitmapFromUrl(i.standardurl);
				i.img = new BitmapDrawable(temp);
			}
			else {   //everything else
				Bitmap temp = bitmapFromUrl(i.largeurl);
				i.img = new BitmapDrawable(temp);
			}


		} catch (Exception e) {
		      // A failed fetch is only printed; the item is still added, and if the fetch threw,
		      // img keeps its default null.
		      e.printStackTrace();
		}
		
		
		//position this item appropriately in the array
		if(teamItems.size() != 0){
			// Inserts before the first item with a larger sequence, else appends, so equal
			// sequences keep arrival order; adding 4 to [1,3,5] lands at index 2, while adding 5
			// gives [1,3,5,5]. The break is needed because the insert grows the Vector.
			for(int j = 0; j < teamItems.size(); j++){
				if(teamItems.elementAt(j).sequence > i.sequence){
					teamItems.insertElementAt(i, j);
					break;
				}
				if(j == teamItems.size() - 1){
					teamItems.insertElementAt(i, j+1);
					break;
				}
			}
		} else
			teamItems.addElement(i);
		
	} //end of addTeamItem	

	

    public class TeamItem{
    	int sequence;
		String id;
		String name;
		String position;
		String phone;
		String email;
		Drawable img;

		String thumburl;
		String smallurl;
		String standardurl;
		String largeurl;
    	
		@Override
		public String toString(){
			return name;
		}
	}

    
    public Bitmap bitmapFromUrl(String url) throws IOException {
       
    	return FSMA.imagecache.getBitmapFromUrl(url);
    }  //end of bitmapFromUrl
	
}  //end of TeamData class
