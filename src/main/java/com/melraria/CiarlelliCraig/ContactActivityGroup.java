/*
 * Hosts the contact list and a contact detail screen inside one ActivityGroup, swapping which
 * embedded activity's window is the content view. currentState records which screen is showing and
 * drives both back handling and the title pushed to MainScreen. The static group reference lets
 * ContactContent ask for the detail page when a row is tapped. The detail shown is the entry at
 * ContactContent.selectedItemIndex.
 */
package com.melraria.CiarlelliCraig;

import android.app.ActivityGroup;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

public class ContactActivityGroup extends ActivityGroup {
	private final int STATE_SHOWING_CONTACT_LIST = 0;
	private final int STATE_SHOWING_CONTACT_DETAIL = 1;
	
	View body;
	View list;
	private int currentState;
	/**
	 * The most recently created group. ContactContent checks it for null to choose between
	 * navigating inside the group and launching ContactDetail on its own.
	 */
	static ContactActivityGroup group = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		group = this;

		list = getLocalActivityManager().startActivity("ContactList",
				new Intent(this, ContactContent.class)
						.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
			.getDecorView();

		this.setContentView(list);
		currentState = STATE_SHOWING_CONTACT_LIST;
	}

	public void openDetailPage(){
		body = getLocalActivityManager().startActivity("FeedList",
				new Intent(this, ContactDetail.class)
						.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
			.getDecorView();
		
		currentState = STATE_SHOWING_CONTACT_DETAIL;
		this.setContentView(body);
	}
	
	public void openList(){
		list = getLocalActivityManager().startActivity("ContactList",
				new Intent(this, ContactContent.class)
						.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
			.getDecorView();
		
		currentState = STATE_SHOWING_CONTACT_LIST;
		this.setContentView(list);
		MainScreen.me.updateTitle("Contact");
	}
	
	@Override
	public void onBackPressed() {
		// Back from the list leaves the group or passes back handling to the parent; back from the
		// detail returns to the list.
		if(currentState == STATE_SHOWING_CONTACT_LIST){
			if(getParent() == null)
				finish();
			else
				getParent().onBackPressed();
		} else if(currentState == STATE_SHOWING_CONTACT_DETAIL){
			openList();
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		if(currentState == STATE_SHOWING_CONTACT_LIST)
			MainScreen.me.updateTitle("Contacts");
		else if(currentState == STATE_SHOWING_CONTACT_DETAIL)
			MainScreen.me.updateTitle(FSMA.data.cdata.contactItems.elementAt(ContactContent.selectedItemIndex).name);
  }
}
