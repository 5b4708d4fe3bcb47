/*
 * Keeps the feed items in a vector ordered by their sequence number and builds each item from its
 * parsed fields. Each new item starts with a waiting placeholder image. A video item also gets a
 * placeholder for its video thumbnail.
 */
package com.melraria.CiarlelliCraig;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import java.io.IOException;
import java.util.Vector;

public class FeedData 
{
	Vector <FeedItem> feedItems=new Vector <FeedItem> ();
	
	void addFeedItem(int sequence,String identfier,String publicationdatetime,String type,String contenttype, String title, String summary,String thumburl,
					 String videourl,String videothumburl,String duration,String height,String width,String matter,String destinationurl,String socialpost,String content)
	{
		FeedItem i=new FeedItem();
		i.sequence=sequence;
		i.identifier=identfier;
		i.publicationdatetime=publicationdatetime;
		i.type=type;
		i.contenttype=contenttype;
		i.title=title;
		i.summary=summary;
		i.thumburl=thumburl;
		i.videourl=videourl;
		i.videothumburl=videothumburl;
		i.duration=duration;
		i.height=height;
		i.width=width;
		i.matter=matter;
		i.destinationurl=destinationurl;
		i.socialpost=socialpost;
		i.content=content;		
		try
		{
				// Both placeholders come from the splash activity's resources, so FSMA.me must
				// already be set. A failure here is only logged, and the item is still added.
				i.thumbnail=FSMA.me.getResources().getDrawable(R.drawable.waiting);
			if (i.contenttype.equals("video"))
			{
				i.videothumbnail=FSMA.me.getResources().getDrawable(R.drawable.waiting);
			}
		}
		catch (Exception e) { e.printStackTrace();}

		// keep items ordered by sequence
		if (feedItems.size()!=0)
		{
			// Inserts the item before the first one with a larger sequence, so an item with an
			// equal sequence goes after the existing ones. With sequences 1, 3, 5, item 4 stops at
			// index 2 and gives 1, 3, 4, 5. Item 7 reaches the last index and is appended at index
			// 3.
			for (int j=0; j<feedItems.size(); j++)
			{
				if (feedItems.elementAt(j).sequence>i.sequence)
				{
					feedItems.insertElementAt(i, j);
					break;
				}
				if (j==feedItems.size()-1)
				{
					feedItems.insertElementAt(i, j+1);
					break;
				}
			}
		}
		else feedItems.addElement(i);
		
	}
	FeedData()
	{		
	}
    public class FeedItem
    {
    	int sequence; String identifier; String title; String summary;  String publicationdatetime; String type; String contenttype;
    	String thumburl; String videourl; String videothumburl; String duration; String height; String width;  String matter; String destinationurl; String socialpost;
    	String content;
    	Drawable thumbnail; 
    	Drawable videothumbnail; 
    	@Override
    	public String toString()
    	{
    		return title;
    	}
    }
    
	public Bitmap bitmapFromUrl(String url) throws IOException {
		Bitmap thbt=FSMA.imagecache.getBitmapFromUrl(url);
		return thbt;
	}

}
