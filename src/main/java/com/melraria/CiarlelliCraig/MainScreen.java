/*
 * Builds the app's main tabbed screen from the navigation data that the FSMA screen loads into
 * FSMA.data, and sends the user back to FSMA when that data is absent. The first five navigation
 * items become tabs, each opening the screen chosen by its SystemName. Items from index five
 * onward fill a list inside a sliding drawer, and each row launches the matching screen when
 * clicked. Tab, heading and background colors come from FSMA.data.ndata, and a tab change listener
 * repaints the tabs so only the current one shows the selected color. Push messaging is set up
 * last, after all views are built.
 */
package com.melraria.CiarlelliCraig;

import android.app.AlertDialog;
import android.app.TabActivity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.GradientDrawable.Orientation;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SlidingDrawer;
import android.widget.TabHost;
import android.widget.TabHost.OnTabChangeListener;
import android.widget.TabWidget;
import android.widget.TextView;

import com.newrelic.agent.android.NewRelic;
import com.urbanairship.AirshipConfigOptions;
import com.urbanairship.Logger;
import com.urbanairship.UAirship;
import com.urbanairship.push.CustomPushNotificationBuilder;
import com.urbanairship.push.PushManager;

import java.util.ArrayList;
import java.util.List;

public class MainScreen extends TabActivity {

	int	debugcount =0;
	SlidingDrawer drawer;
	IntentFilter apidUpdateFilter;
	IntentFilter boundServiceFilter;
	

	/**
	 * Set to the running instance at the start of onCreate, so static code can reach this
	 * activity.
	 */
	static MainScreen me;
	Context context =me;
	/**
	 * Filled from the display's densityDpi in onCreate, for example 160 on a medium density screen
	 * or 320 on an extra-high one.
	 */
	static int screenDensity;
	/**
	 * Read by NavigationData.addNavigationItem, which resizes small icons to 28 by 28 pixels when
	 * this is true.
	 */
	static boolean medium_density=false;
	/**
	 * Index in navigationItems of the item whose SystemName is "feed", or -1 when there is none.
	 * With duplicates the last match wins, because the scan never stops early.
	 */
	int feedIndex=-1;
	/**
	 * Same as feedIndex, but for the "contact" item.
	 */
	int contactIndex=-1;

	@Override	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		me = this;




		screenDensity = me.getResources().getDisplayMetrics().densityDpi;



		// start the monitoring agent
		NewRelic.withApplicationToken("YOUR_NEW_RELIC_APPLICATION_TOKEN").start(this.getApplication());

		// hide title bar
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		Log.d("***STATUS","MAINSCREEN REACHED "+ (++debugcount));



		// When no navigation data has been loaded, the splash activity is started instead and this
		// one closes. The return keeps the rest of onCreate from reading the null FSMA.data.
		if(FSMA.data == null){
			startActivity(new Intent(this, FSMA.class)); // the splash screen loads the data, then opens this screen again
			finish();
			return;
		}

		Log.d("***STATUS","MAINSCREEN REACHED "+ (++debugcount));
		int i;
		// Scans every navigation item, not just the first five, to record where the feed and
		// contact items sit.
		for(i=0;i<FSMA.data.ndata.navigationItems.size();i++){
			if(FSMA.data.ndata.navigationItems.elementAt(i).SystemName.equalsIgnoreCase("feed")){
				this.feedIndex=i;
			}
			else if(FSMA.data.ndata.navigationItems.elementAt(i).SystemName.equalsIgnoreCase("contact")){
				this.contactIndex=i;
			}

		}

		setContentView(R.layout.themain);
		Log.d("***STATUS","MAINSCREEN REACHED "+ (++debugcount));
		TabHost tabHost = getTabHost();  // The activity TabHost
		TabHost.TabSpec spec;  // Reusable TabSpec for each tab
		drawer = (SlidingDrawer) findViewById(R.id.slidingDrawer);

		Log.d("***STATUS","MAINSCREEN REACHED "+ (++debugcount));
		// Only indices 0 to 4 become tabs. With fewer than five items the extra passes do nothing,
		// and items past index 4 go to the drawer instead.
		for(i=0;i<5;i++){
			if(i<FSMA.data.ndata.navigationItems.size()){

				Intent intent=null;

				if(FSMA.data.ndata.navigationItems.elementAt(i).SystemName.equalsIgnoreCase("feed")){
					intent = new Intent().setClass(this, FeedActivityGroup.class);
				}
				else if(FSMA.data.ndata.navigationItems.elementAt(i).SystemName.equalsIgnoreCase("team")){
					intent = new Intent().setClass(this, TeamContent.class);
				}
				else if(FSMA.data.ndata.navigationItems.elementAt(i).SystemName.equalsIgnoreCase("disclosure")){
					intent = new Intent().setClass(this, DisclosureContent.class);
				}
				
				
				else if(FSMA.data.ndata.navigationItems.elementAt(i).SystemName.equalsIgnoreCase("appointment")){
					intent = new Intent().setClass(this, AppointmentContent.class);
				}
				else if(FSMA.data.ndata.navigationItems.elementAt(i).SystemName.equalsIgnoreCase("contact")){
					intent = new Intent().setClass(this, ContactActivityGroup.class);
				}

				else if(FSMA.data.ndata.navigationItems.elementAt(i).SystemName.equalsIgnoreCase("videos")){
					intent = new Intent().setClass(this, VideoActivityGroup.class);
				}
				else if(FSMA.data.ndata.navigationItems.elementAt(i).SystemName.equalsIgnoreCase("url")){
					intent = new Intent().setClass(this, WebBrowser.class);
					intent.putExtra("theurl", FSMA.data.ndata.navigationItems.elementAt(i).URL);
					intent.putExtra("thetitle", FSMA.data.ndata.navigationItems.elementAt(i).Title);
				}

				// The tab shows iconSelected while it has state_selected and iconDeselected
				// otherwise, because the empty state set matches every remaining case.
				StateListDrawable selector = new StateListDrawable();
				selector.addState(new int[] { android.R.attr.state_selected },
						FSMA.data.ndata.navigationItems.elementAt(i).iconSelected);
				selector.addState(new int[] {  }, FSMA.data.ndata.navigationItems.elementAt(i).iconDeselected);

				// The tab tag is the item's index as a string, such as "2", which onTabChanged
				// parses back into a navigationItems index.
				spec = tabHost.newTabSpec(""+i).setIndicator(FSMA.data.ndata.navigationItems.elementAt(i).Title,selector).setContent(intent);
				tabHost.addTab(spec);

				// Tabs are added in order with none skipped, so child i of the tab widget is the
				// tab just created, and its title text is shrunk to size 10.
				TabWidget tw = (TabWidget) tabHost.findViewById(android.R.id.tabs);
				final View tabView = tw.getChildTabViewAt(i);

				TextView tv = (TextView) tabView.findViewById(android.R.id.title);
				tv.setTextSize(10.0f);

			}

		}
		Log.d("***STATUS","MAINSCREEN REACHED "+ (++debugcount));
		// The feed tab is opened first only if it is among the five tabs; otherwise the tab host
		// stays on its default tab.
		if(feedIndex>=0 && feedIndex<5)tabHost.setCurrentTab(feedIndex);
		// sliding drawer //
		LinearLayout slidemenucontent = (LinearLayout) this.findViewById(R.id.content);
		slidemenucontent.setBackgroundColor(Color.parseColor(FSMA.data.ndata.backgroundColor));
		List <NavigationData.NavigationItem> navitemMenuList = new ArrayList<NavigationData.NavigationItem>();



		// Collects the items from index 5 onward for the drawer. With five or fewer items this
		// list is empty and only the header shows.
		for(i=5;i<FSMA.data.ndata.navigationItems.size();i++){

			navitemMenuList.add(FSMA.data.ndata.navigationItems.elementAt(i));

			Log.d("***SIDEMENUDATA",FSMA.data.ndata.navigationItems.elementAt(i).Title);

		}


		NavigationItemArrayAdapter adapter = new NavigationItemArrayAdapter(getApplicationContext(), R.layout.navmenu_listitem, navitemMenuList);

		Log.d("***STATUS","MAINSCREEN REACHED "+ (++debugcount));
		ListView lv = (ListView) findViewById(R.id.navitemsLV);
		TextView listHeader = new TextView(getApplicationContext());
		listHeader.setText("Additional Tools");
		listHeader.setPadding(5,10,5,10);
		listHeader.setTypeface(listHeader.getTypeface(), Typeface.BOLD);
		listHeader.setTextSize(16);
		listHeader.setTextColor(Color.parseColor(FSMA.data.ndata.headingColor));
		listHeader.setGravity(Gravity.CENTER);

		// create a new gradient color
		int newcolor;
		float[] hsv = new float[3];

		// Darkens the background color for the header gradient by cutting its HSV value to 70
		// percent, keeping hue and saturation; for example a value of 0.44 becomes about 0.31.
		Color.colorToHSV(Color.parseColor(FSMA.data.ndata.backgroundColor), hsv);
		hsv[2] *= 0.7f; // value component
		newcolor = Color.HSVToColor(hsv);
		GradientDrawable gdx = new GradientDrawable(Orientation.TOP_BOTTOM,new int[] {Color.parseColor(FSMA.data.ndata.backgroundColor),newcolor});
		gdx.setCornerRadius(0f);
		listHeader.setBackground(gdx);


		// The header is added before setAdapter and takes list position 0, which is why the click
		// handler offsets positions.
		lv.addHeaderView(listHeader);
		lv.setAdapter(adapter);

		Log.d("***STATUS","MAINSCREEN REACHED "+ (++debugcount));

		lv.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,int position, long arg3) {
				// the list header takes position 0, menu items start at navigation index 5
				int x = position+4;
				// Position 1, the first menu row, maps to x = 5, which is the first item not shown
				// as a tab.
				NavigationData.NavigationItem n = FSMA.data.ndata.navigationItems.elementAt(x);

				if(n.SystemName.equalsIgnoreCase("url")){
					// Screens opened from the drawer are started from FSMA.me rather than from
					// this activity.
					Intent intent = new Intent(FSMA.me, WebBrowser.class);
					intent.putExtra("theurl", n.URL);
					intent.putExtra("thetitle", n.Title);
					FSMA.me.startActivity(intent);

				}
				else if(n.SystemName.equalsIgnoreCase("contact")){		

					Intent intent = new Intent(FSMA.me,ContactContent.class);
					FSMA.me.startActivity(intent);

				}
				else if(n.SystemName.equalsIgnoreCase("feed")){		

					Intent intent = new Intent(FSMA.me,FeedActivityGroup.class);
					FSMA.me.startActivity(intent);

				}
				else if(n.SystemName.equalsIgnoreCase("videos")){		

					Intent intent = new Intent(FSMA.me,VideoActivityGroup.class);
					FSMA.me.startActivity(intent);

				}

				else if(n.SystemName.equalsIgnoreCase("team")){		

					Intent intent = new Intent(FSMA.me,TeamContent.class);
					FSMA.me.startActivity(intent);

				}
				else if(n.SystemName.equalsIgnoreCase("appointment")){		

					Intent intent = new Intent(FSMA.me,AppointmentContent.class);
					FSMA.me.startActivity(intent);

				}
				else if(n.SystemName.equalsIgnoreCase("disclosure")){		

					Intent intent = new Intent(FSMA.me,DisclosureContent.class);
					FSMA.me.startActivity(intent);

				}
				
				// The drawer closes after every click, including one whose SystemName matches no
				// branch.
				drawer.close();

			}
		});

		Log.d("***STATUS","MAINSCREEN REACHED "+ (++debugcount));

		// For the first coloring, the feed tab gets a gradient starting at tabSelectedColor and
		// every other tab one starting at tabColor, and both end in the same fixed color.
		for(i=0;i<tabHost.getTabWidget().getChildCount();i++){
			if(i==feedIndex){
				GradientDrawable gd = new GradientDrawable(Orientation.TOP_BOTTOM,new int[] {Color.parseColor(FSMA.data.ndata.tabSelectedColor),-15527149});
				gd.setCornerRadius(0f);
				tabHost.getTabWidget().getChildAt(i).setBackground(gd);
			}
			else
			{
				GradientDrawable gd = new GradientDrawable(Orientation.TOP_BOTTOM,new int[] {Color.parseColor(FSMA.data.ndata.tabColor),-15527149});
				gd.setCornerRadius(0f);
				tabHost.getTabWidget().getChildAt(i).setBackground(gd);
			}
		}

		tabHost.setOnTabChangedListener(new OnTabChangeListener() {
			@Override
			public void onTabChanged(String tabId) {

				// The device's push ID is read from PushManager and logged on every tab change.
				String apid = PushManager.shared().getAPID();
				Logger.info(">>***>>>My Application onCreate - App APID: " + apid);



				// This is the tag set when the tab was built, so tab "3" refers to navigationItems
				// element 3.
				int id =Integer.parseInt(tabId);
				if(FSMA.data.ndata.navigationItems.elementAt(id).SystemName.equalsIgnoreCase("url")){		
					// For a url tab, the shared WebBrowser instance is told to load that tab's
					// URL.
					WebBrowser.me.updatePage(FSMA.data.ndata.navigationItems.elementAt(id).URL);	
				}
	
				int i;

				// Every tab is reset to the unselected gradient before the current tab alone gets
				// tabSelectedColor, so exactly one tab is highlighted after each change.
				for(i=0;i<tabHost.getTabWidget().getChildCount();i++){
					GradientDrawable gd = new GradientDrawable(Orientation.TOP_BOTTOM,new int[] {Color.parseColor(FSMA.data.ndata.tabColor),Color.BLACK});
					gd.setCornerRadius(0f);
					tabHost.getTabWidget().getChildAt(i).setBackground(gd);
				}

				GradientDrawable gd = new GradientDrawable(Orientation.TOP_BOTTOM,new int[] {Color.parseColor(FSMA.data.ndata.tabSelectedColor),Color.BLACK});
				gd.setCornerRadius(0f);
				tabHost.getTabWidget().getChildAt(tabHost.getCurrentTab()).setBackground(gd);

			}
		});

		// The title bar gets the same tabColor-to-black gradient as the unselected tabs, with the
		// heading color for its text.
		TextView tv = (TextView) findViewById(R.id.titleitis);
		GradientDrawable gd = new GradientDrawable(Orientation.TOP_BOTTOM,new int[] {Color.parseColor(FSMA.data.ndata.tabColor),Color.BLACK});
		gd.setCornerRadius(0f);
		tv.setBackground(gd);
		tv.setTextColor(Color.parseColor(FSMA.data.ndata.headingColor));

		ImageView handleiv = (ImageView) findViewById(R.id.thumb);
		Bitmap  bitmapOrg = BitmapFactory.decodeResource(getResources(), 
				R.drawable.menu);
		int width = bitmapOrg.getWidth();
		int height = bitmapOrg.getHeight();

		int newWidth = width;
		int newHeight = height;
		int densityx = getResources().getDisplayMetrics().densityDpi;
		int factor = 17;
		int base = DisplayMetrics.DENSITY_MEDIUM;
		Log.d("***DENSITY"," "+densityx);

		// Only the handle image's width grows, by 17 pixels per medium density unit in integer
		// math. At 240 dpi, 17*240/160 gives 25 (25.5 truncated), so a 40 pixel wide image becomes
		// 65 wide while its height stays the same.
		newWidth = width + (factor*densityx/base);
		newHeight = height ;
		float scaleWidth = ((float) newWidth) / width;
		float scaleHeight = ((float) newHeight) / height;
		// Create a matrix for the scaling and add the scaling data
		Matrix matrix = new Matrix();
		matrix.postScale(scaleWidth, scaleHeight);
		// Create the scaled bitmap
		Bitmap resizedBitmap = Bitmap.createBitmap(bitmapOrg, 0, 0, width,height, matrix, true);
		// FIT_START anchors the stretched image at the top-left of the handle view.
		handleiv.setScaleType(ScaleType.FIT_START);
		handleiv.setImageBitmap(resizedBitmap);



		Log.d("***STATUS","MAINSCREEN REACHED "+ (++debugcount));
		
		initializeUrbanAirshipPush();


	}



	/**
	 * Starts Urban Airship with the default config options for this context. It then makes
	 * notifications use the custom notification layout, with the launcher icon in the status bar
	 * and in the layout, plus the layout's subject and message views. Push intents are routed to
	 * IntentReceiver and push is turned on. takeOff comes first because the PushManager calls rely
	 * on the started airship.
	 */
	private void initializeUrbanAirshipPush(){
		
		AirshipConfigOptions options = AirshipConfigOptions.loadDefaultOptions(this);
		UAirship.takeOff(this.getApplication(), options);
		
		// Verbose level lets Logger.info calls, such as the one in onTabChanged, reach the log.
		Logger.logLevel = Log.VERBOSE;

		CustomPushNotificationBuilder nb = new CustomPushNotificationBuilder();
		nb.statusBarIconDrawableId = R.drawable.ic_launcher;
		nb.layout = R.layout.notification;
		nb.layoutIconDrawableId = R.drawable.ic_launcher;
		nb.layoutIconId = R.id.icon;
		nb.layoutSubjectId = R.id.subject;
		nb.layoutMessageId = R.id.message;

		
		PushManager.shared().setNotificationBuilder(nb);
		PushManager.shared().setIntentReceiver(IntentReceiver.class);

		PushManager.enablePush();
	}

	@Override
	public void onResume(){
		super.onResume();
		Log.d("***STATUS","Actually onResume called");		

	}

	@Override
	public void onBackPressed(){
		// Back asks for confirmation instead of leaving. Yes sets FSMA.allthreadsexit, finishes
		// FSMA.me and this activity, then ends the process with System.exit. No just dismisses the
		// dialog through its null listener.
		new AlertDialog.Builder(this)
		.setIcon(android.R.drawable.ic_dialog_alert)
		.setTitle("Closing Activity")
		.setMessage("Are you sure you want to close this application?")
		.setPositiveButton("Yes", new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dialog, int which) {

				FSMA.allthreadsexit=true;
				FSMA.me.finish();
				MainScreen.this.finish();
				System.exit(0);
			}

		})
		.setNegativeButton("No", null)
		.show();		

	}

	/**
	 * Replaces the text of the title bar view that onCreate styled.
	 */
	public void updateTitle(String s){
		TextView tv = (TextView) findViewById(R.id.titleitis);
		tv.setText(s);
	}
}
