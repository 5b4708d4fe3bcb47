/*
 * Keeps the list of video entries sorted in ascending order of sequence. addVideoItem copies the
 * given fields into a new VideoItem, gives it a placeholder image and inserts it into the shared
 * vector in order. bitmapFromUrl passes URLs on to the shared image cache.
 */
package com.melraria.CiarlelliCraig;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import java.io.IOException;
import java.util.Vector;

public class VideoData {

	Vector<VideoItem> items;
	
	
	VideoData(){
		items = new Vector<VideoItem>();
	}
	
	void addVideoItem(int sequence,String identifier,String publisheddate,String title,String summary,String videoframeurl,String videourl,String imageurl,String imagethumb,String duration,int height,int width,String topic,String destinationurl,String socialpost){
		VideoItem i = new VideoItem();
		i.sequence=sequence;
		i.identifier=identifier;
		i.publisheddate=publisheddate;
		i.title=title;
		i.summary=summary;
		i.videoframeurl=videoframeurl;
		i.videourl=videourl;
		i.imageurl=imageurl;
		i.imagethumburl = imagethumb;
		i.duration=duration;
		i.height=height;
		i.width=width;
		i.topic=topic;
		i.destinationurl=destinationurl;
		i.socialpost = socialpost;
		
		try {
			// The placeholder stays until something replaces img; if loading it fails, only the
			// stack trace is printed and img stays null.
			i.img = FSMA.me.getResources().getDrawable(R.drawable.waiting);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// Inserts before the first entry with a larger sequence, or appends after the last one;
		// equal sequences go after existing ones, e.g. sequences 1,3 plus new 2 gives index 1, and
		// 1,3 plus 3 gives index 2.
		if(items.size()!=0){
			for(int j=0;j<items.size();j++){
				if(items.elementAt(j).sequence>i.sequence){
					items.insertElementAt(i, j);
					break;
				}
				else{
					if(j==items.size()-1){
						items.insertElementAt(i, j+1);
						break;
					}
				}
			}
		}
		else{
			items.addElement(i);
		}
		
		
	}
	
	
	
	

	public class VideoItem{
		int sequence;
		String identifier,publisheddate,title,summary,videoframeurl,videourl,imageurl,imagethumburl,duration;
		int height,width;
		Drawable img;
		String destinationurl;
		String topic,socialpost;
		
		@Override
		public String toString() {
			
			return title;
		}
	}
	
	public Bitmap bitmapFromUrl(String url) throws IOException {
		return FSMA.imagecache.getBitmapFromUrl( url);
	
		
	}
}
