/*
 * Holds the contact entries in ascending sequence order and builds each one with a static map
 * image of its coordinates. addContactItem copies its arguments into a new ContactItem, requests a
 * square map as wide as the screen through FSMA.imagecache, then inserts the item by sequence.
 */
package com.melraria.CiarlelliCraig;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.Display;

import java.io.IOException;
import java.util.Vector;

public class ContactData {

	/**
	 * Kept in ascending sequence order; the contact screens read entries from it by index.
	 */
	Vector<ContactItem> contactItems = new Vector<ContactItem>();

	ContactData() {
	}

	void addContactItem(String id, int sequence, String name, String address,
			String latitude, String longitude, String phone, String tollfree,
			String mobile, String fax, String lastupdated) {

		ContactItem item = new ContactItem();
		item.id = id;
		item.sequence = sequence;
		item.name = name;
		item.address = address;
		item.latitude = latitude;
		item.longitude = longitude;
		item.phone = phone;
		item.tollfree = tollfree;
		item.mobile = mobile;
		item.fax = fax;
		item.lastupdated = lastupdated;
			
		// The map is centred on the item's latitude,longitude and has a marker at that same point.
		String theurl = "https://maps.googleapis.com/maps/api/staticmap?center="
				+ item.latitude + "," + item.longitude 
				+ "&maptype=roadmap&sensor=true&markers=" + item.latitude
				+ "," + item.longitude;
		
		Display display = FSMA.me.getWindowManager().getDefaultDisplay(); 
		int screenwidth = display.getWidth();
			
		// The image is square, e.g. a screen width of 720 gives size=720x720.
		String imageres = "&size=" + screenwidth + "x" + screenwidth;

		// On IOException, img stays null and the item is still added.
		try {
			Bitmap temp = bitmapFromUrl(theurl + imageres);
			item.img = new BitmapDrawable(FSMA.me.getResources(), temp);
		} catch (IOException e) {
			e.printStackTrace();
		}		
		
		// keep the list ordered by sequence
		if (contactItems.size() != 0) {
			for (int j = 0; j < contactItems.size(); j++) {
				if (contactItems.elementAt(j).sequence > item.sequence) {
					contactItems.insertElementAt(item, j);
					return;
				} else if(j == contactItems.size() - 1){
					contactItems.insertElementAt(item, j+1);
					return;
				}
			}
		} else
			contactItems.addElement(item);
	}

	public Bitmap bitmapFromUrl(String url) throws IOException {
		return FSMA.imagecache.getBitmapFromUrl(url);
	}

	public class ContactItem {
		String id, name, address, latitude, longitude, phone, mobile, fax, tollfree, lastupdated;
		int sequence;
		Drawable img;
		
		@Override
		public String toString() {
			return name;
		}
	}
}
