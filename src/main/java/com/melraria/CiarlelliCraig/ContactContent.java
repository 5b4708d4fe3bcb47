/*
 * Shows FSMA.data.cdata.contactItems as a list and opens the detail screen for a tapped row.
 * onCreate styles the title and background from FSMA.data.ndata, copies the contact vector into a
 * list for ContactListArrayAdapter, and installs a click listener. The tapped position goes into
 * the static selectedItemIndex, which the detail screen and ContactActivityGroup read. Navigation
 * goes through ContactActivityGroup.group when it exists; otherwise ContactDetail is started as
 * its own activity.
 */
package com.melraria.CiarlelliCraig;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class ContactContent extends Activity {

	ImageView masthead;

	public static ContactContent me = null;
	/**
	 * Position of the tapped contact, shared with the other contact screens; -1 means nothing has
	 * been selected.
	 */
	public static int selectedItemIndex;
	LinearLayout mainlayout;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
	
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		me = this;
		setContentView(R.layout.contactlayout);
		selectedItemIndex = -1;
		
		//titlebar
		LinearLayout titlell = (LinearLayout)findViewById(R.id.contacttitlell);
		// The gradient runs from the tab colour down to the same hue with its HSV value scaled to
		// 70%.
		float[] hsv = new float[3];
		Color.colorToHSV(Color.parseColor(FSMA.data.ndata.tabColor), hsv);
		hsv[2] *= 0.7f; // value component
		int newcolor = Color.HSVToColor(hsv);
		GradientDrawable gdx = new GradientDrawable(
				GradientDrawable.Orientation.TOP_BOTTOM,
				new int[] { Color.parseColor(FSMA.data.ndata.tabColor),
						newcolor });
		gdx.setCornerRadius(0f);
		titlell.setBackgroundDrawable(gdx);
		
		TextView titleview = (TextView)findViewById(R.id.contacttitleitis);
		titleview.setTextColor(Color.parseColor(FSMA.data.ndata.headingColor));
		// The title view gets the same gradient drawable as its container, so the bar looks
		// uniform.
		titleview.setBackgroundDrawable(gdx);
		titleview.setText("Contact");
		// When embedded in a parent activity, the title view is removed.
		if(getParent() != null)
			titlell.removeView(titleview);
	
		mainlayout = (LinearLayout)findViewById(R.id.contactlayout);
		mainlayout.setBackgroundColor(Color.parseColor(FSMA.data.ndata.backgroundColor));
		
		// A separate copy of the vector, so changes made to contactItems later are not shown until
		// updateScreen rebuilds the adapter.
		List<ContactData.ContactItem> contactList = new ArrayList<ContactData.ContactItem>();
		for(int j=0; j<FSMA.data.cdata.contactItems.size(); j++)
			contactList.add(FSMA.data.cdata.contactItems.elementAt(j));

		ContactListArrayAdapter  adapter = new ContactListArrayAdapter(FSMA.me.getApplicationContext(), R.layout.contact_listitem, contactList);
		ListView lv = (ListView)findViewById(R.id.contactlistview);
		lv.setBackgroundColor(Color.parseColor(FSMA.data.ndata.backgroundColor));
	    lv.setAdapter(adapter);
	    lv.setClickable(true);
	    lv.setOnItemClickListener(new AdapterView.OnItemClickListener(){
	    @Override
	    	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	    		selectedItemIndex = position;
	    		// With no group, e.g. when this screen is launched standalone, ContactDetail is
	    		// started through FSMA.me.
	    		if(ContactActivityGroup.group == null){
		    		Intent intent = new Intent(FSMA.me, ContactDetail.class);
		    		FSMA.me.startActivity(intent);
	    		} else
	    			ContactActivityGroup.group.openDetailPage();
	    	}
	    });
	}

	/**
	 * Rebuilds the adapter from the current contactItems. The click listener from onCreate stays
	 * attached to the same ListView.
	 */
	public void updateScreen() {
		List<ContactData.ContactItem> contactList2 = new ArrayList<ContactData.ContactItem>();
		for(int j=0; j<FSMA.data.cdata.contactItems.size(); j++)
			contactList2.add(FSMA.data.cdata.contactItems.elementAt(j));
		
		ContactListArrayAdapter  adapter = new ContactListArrayAdapter(FSMA.me.getApplicationContext(), R.layout.contact_listitem, contactList2);
		ListView lv = (ListView)findViewById(R.id.contactlistview);
	    lv.setAdapter(adapter);
	    lv.setClickable(true);
	}
	
	@Override
	public void onBackPressed() {
		if(getParent() == null)
			finish();
		else
			getParent().onBackPressed();
	}
}
