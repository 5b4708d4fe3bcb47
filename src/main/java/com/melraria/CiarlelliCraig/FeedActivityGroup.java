/*
 * Hosts the feed screens as embedded child activities and swaps its content between the feed list
 * and the detail page of the selected item. A static reference lets the list's click handler open
 * the detail page. currentState records which view is showing, and back and resume act on it. Back
 * from the detail page returns to the list, and back from the list goes to the parent or finishes.
 * Resume sets the host title from the state and the selected item.
 */
package com.melraria.CiarlelliCraig;

import android.app.ActivityGroup;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import java.util.ArrayList;

public class FeedActivityGroup extends ActivityGroup
{
	static FeedActivityGroup group;

	View list;
	View body;
	View web;
	private final int STATE_SHOWING_FEED_LIST = 0;
	private final int STATE_SHOWING_FEED_DETAIL = 1;
	private final int STATE_SHOWING_WEBVIEW = 2;

	private int currentState;
	private ArrayList history;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		group=this;

		list = getLocalActivityManager().startActivity("FeedList", new Intent(this, FeedContent.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)).getDecorView();

		setContentView(list);
		currentState=STATE_SHOWING_FEED_LIST;
	}

	public void openDetailPage()
	{
		// Started each time a list item is tapped. The detail screen reads
		// FeedContent.selectedItemIndex to choose what to show.
		body = getLocalActivityManager().startActivity("FeedDetail", new Intent(this, FeedDetail.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)).getDecorView();
		currentState=this.STATE_SHOWING_FEED_DETAIL;
		this.setContentView(body);
	}

	public void openList()
	{
		if (list==null)
	 		list = getLocalActivityManager().startActivity("FeedList", new Intent(this, FeedContent.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)).getDecorView();
		currentState=this.STATE_SHOWING_FEED_LIST;
		MainScreen.me.updateTitle("Home");
		this.setContentView(list);
	}
	
	public void onBackPressed()
	{
		if (currentState==STATE_SHOWING_FEED_LIST)
		{
			if ((this.getParent())==null)
				finish();
			else
		         this.getParent().onBackPressed();
		}
		else if (currentState==this.STATE_SHOWING_FEED_DETAIL)
		{
			openList();
		}
	}

	@Override
	public void onResume() 
	{
		super.onResume();
		if (currentState==this.STATE_SHOWING_FEED_LIST)
			MainScreen.me.updateTitle("Home");
		else if (currentState==this.STATE_SHOWING_FEED_DETAIL)
		   if (FeedContent.selectedItemIndex!=-1)
		   {
			   // A message type takes precedence over the content type when the title is chosen.
			   // An item that matches none of the three leaves the title unchanged.
			   if (FSMA.data.fdata.feedItems.elementAt(FeedContent.selectedItemIndex).type.equals("message"))
				   MainScreen.me.updateTitle("Message");
			   else if (FSMA.data.fdata.feedItems.elementAt(FeedContent.selectedItemIndex).contenttype.equals("video"))
			    	MainScreen.me.updateTitle("Video");
			   else if (FSMA.data.fdata.feedItems.elementAt(FeedContent.selectedItemIndex).contenttype.equals("article"))
			    	MainScreen.me.updateTitle("Article");
			}
	}
}
