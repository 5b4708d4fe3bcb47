/*
 * Builds the home feed list, with a tappable masthead image as the list header followed by one row
 * per feed item, all colored from the shared theme data. Tapping a row stores its item index in a
 * static field and asks the hosting group to show the detail page, which reads that index. Tapping
 * the masthead opens an email chooser addressed to the stored contact address. After a reload,
 * updateScreen rebuilds the adapter from the current feed items and reuses the existing masthead
 * view.
 */
package com.melraria.CiarlelliCraig;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class FeedContent extends Activity implements View.OnClickListener{
	public static FeedContent me;
	public static int selectedItemIndex;
	
	LinearLayout mainlayout;
	
	ImageView masthead;
    TextView titleview;

	    protected void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	    	// The static reference lets the reload task refresh this screen.
	    	me=this;
	        setContentView(R.layout.feedlayout);    	
	        // A value of -1 means nothing is selected, and both the detail screen and the group's
	        // title logic check for it.
	        selectedItemIndex=-1;
	        
	        mainlayout=(LinearLayout)findViewById(R.id.feedlayout);
	        mainlayout.setBackgroundColor(Color.parseColor(FSMA.data.ndata.backgroundColor));
	      
	        masthead=new ImageView(this);
	        masthead.setImageDrawable(FSMA.data.pdata.i.mastheadimg);
	        if (FSMA.data.pdata.i.mastheadimg==null)
		        Log.d("***MASTHEAD","Masthead is null");
            masthead.setOnClickListener(this);
	        
		    LinearLayout titlell=(LinearLayout)findViewById(R.id.feedtitlell);
	        float[] hsv= new float[3];
	    	Color.colorToHSV(Color.parseColor(FSMA.data.ndata.tabColor), hsv);
	    	// Darkens the tab color to 70% of its HSV value for the bottom of the gradient.
	    	hsv[2]=hsv[2]*.7f;
	    	int newcolor=Color.HSVToColor(hsv);
	    	GradientDrawable gdx = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[] {Color.parseColor(FSMA.data.ndata.tabColor),newcolor});
	    	gdx.setCornerRadius(0);
	    	titlell.setBackgroundDrawable(gdx);
	    	TextView titleview=(TextView)findViewById(R.id.feedtitleitis);
	    	titleview.setTextColor(Color.parseColor(FSMA.data.ndata.headingColor));
	    	titleview.setBackgroundDrawable(gdx);   		
	    	titleview.setText("Home");
	    	// The title text is removed when this list sits two levels deep, inside a group that
	    	// has a parent of its own. The host screen then shows the title.
	    	if ((getParent().getParent())!=null)
               titlell.removeView(titleview);

	    	List<FeedData.FeedItem> feedList = new ArrayList<FeedData.FeedItem>();
	        // Copies the items into a new list, so the adapter gets its own list rather than the
	        // shared vector.
	        for (int j=0; j<FSMA.data.fdata.feedItems.size(); j++)
	        	feedList.add(FSMA.data.fdata.feedItems.elementAt(j));
	    	FeedListArrayAdapter adapter = new FeedListArrayAdapter(FSMA.me.getApplicationContext(), R.layout.feed_listitem, feedList);
	    	ListView lv=(ListView)this.findViewById(R.id.feedlistview);
	    	lv.setBackgroundColor(Color.parseColor(FSMA.data.ndata.backgroundColor));
	     	// The header is added before setAdapter, which the header-view API requires on older
	     	// platforms.
	     	lv.addHeaderView(masthead);
	        lv.setAdapter(adapter);
	        lv.setClickable(true);
	        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() 
	        {
	        	public void onItemClick(AdapterView<?> parent, View view, int position,long id) 
	        	{
	        			// the masthead header occupies position 0
	        			selectedItemIndex=position-1;
	        		FeedActivityGroup.group.openDetailPage();
	        	}
	        });  
	     	MainScreen.me.updateTitle("Home");

	    }
	    
	    public void updateScreen()
	    {
	    	mainlayout=(LinearLayout)findViewById(R.id.feedlayout);
	        mainlayout.setBackgroundColor(Color.parseColor(FSMA.data.ndata.backgroundColor));
	      
	        // The masthead view is reused rather than recreated, since onCreate already added it
	        // as the list header.
	        masthead.setImageDrawable(FSMA.data.pdata.i.mastheadimg);
	    	List<FeedData.FeedItem> feedList = new ArrayList<FeedData.FeedItem>();
	    	for (int j=0; j<FSMA.data.fdata.feedItems.size(); j++)
	        	feedList.add(FSMA.data.fdata.feedItems.elementAt(j));
	    	FeedListArrayAdapter adapter2 = new FeedListArrayAdapter(FSMA.me.getApplicationContext(), R.layout.feed_listitem, feedList);
	    	ListView lv=(ListView)this.findViewById(R.id.feedlistview);
	    	lv.setBackgroundColor(Color.parseColor(FSMA.data.ndata.backgroundColor));
	    	lv.setAdapter(null);
	        lv.setAdapter(adapter2);
	        lv.setClickable(true);
	    }

		@Override
		public void onBackPressed() 
		{
		if (getParent()!=null)
		  	 this.getParent().onBackPressed();
		else
			finish();
		}

		@Override
		public void onClick(View v) 
		{
		    if (v==masthead)
		    {	
			    Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
			    emailIntent.setType("text/html");
			    // EXTRA_EMAIL takes an array of addresses, so the single stored address is wrapped
			    // in a one-element array.
			    emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{FSMA.data.pdata.i.email});
			    emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Question From Your App");
			    startActivity(Intent.createChooser(emailIntent, "Send Email"));
			    
		    }
			
		}
}
