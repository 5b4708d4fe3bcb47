/*
 * Shows the team list screen: onCreate styles a gradient title bar from the tab color, copies the
 * shared team items into a list and binds them to the ListView through TeamListArrayAdapter,
 * painting the list with the background color. The static me field keeps the latest instance so
 * updateScreen can later rebuild the adapter from the current team data without restyling
 * anything. onResume pushes the "Team" title to MainScreen, and back presses are passed to the
 * hosting parent when there is one.
 */
package com.melraria.CiarlelliCraig;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class TeamContent extends Activity {

	public static TeamContent me;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		// The no-title feature has to be requested before super.onCreate and setContentView, or
		// Android rejects it.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		me = this;
		setContentView(R.layout.teamlayout);
		
		LinearLayout titlell = (LinearLayout)findViewById(R.id.teamtitlell);
		
		float[] hsv = new float[3];
		Color.colorToHSV(Color.parseColor(FSMA.data.ndata.tabColor), hsv);
		// Cuts the HSV value to 70%, so a value of 1.0 becomes 0.7 and the bar fades from the tab
		// color down to a darker shade of the same hue.
		hsv[2] *= 0.7f;
		int newcolor = Color.HSVToColor(hsv);
		GradientDrawable gdx = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{Color.parseColor(FSMA.data.ndata.tabColor), newcolor });
		gdx.setCornerRadius(0f);
		titlell.setBackgroundDrawable(gdx);
		
		
		TextView titleview = (TextView)findViewById(R.id.teamtitleitis);
		titleview.setTextColor(Color.parseColor(FSMA.data.ndata.headingColor));
		titleview.setBackgroundDrawable(gdx);
		
		titleview.setText("Team");
		
		//if this activity is hosted inside a parent, remove title
		if(getParent() != null){
			// When hosted, the title reaches MainScreen through updateTitle in onResume, so the
			// in-screen title view is dropped.
			titlell.removeView(titleview);
		}
		
		// instantiate list data
		List<TeamData.TeamItem> listData = new ArrayList<TeamData.TeamItem>();
		
		// Copies the items into a new ArrayList, so the adapter gets its own list rather than the
		// shared Vector.
		for(int j = 0; j < FSMA.data.tdata.teamItems.size(); j++){
			listData.add(FSMA.data.tdata.teamItems.elementAt(j));
		}
		
		
		// define the list settings	
		TeamListArrayAdapter adapter = new TeamListArrayAdapter(FSMA.me.getApplicationContext(), R.layout.navmenu_listitem, listData); 

		//populate
		ListView lv = (ListView)findViewById(R.id.teamList);
		
		lv.setBackgroundColor(Color.parseColor(FSMA.data.ndata.backgroundColor));  //this sets the team screen background color!!
		lv.setAdapter(adapter);
		
	} // end of My onCreate

	
	public void updateScreen(){
		
		// instantiate list data
		List<TeamData.TeamItem> listData = new ArrayList<TeamData.TeamItem>();
		for(int j = 0; j < FSMA.data.tdata.teamItems.size(); j++){
			listData.add(FSMA.data.tdata.teamItems.elementAt(j));
		}
		
		
		// define the list settings	
		TeamListArrayAdapter adapter = new TeamListArrayAdapter(FSMA.me.getApplicationContext(), R.layout.navmenu_listitem, listData); 
		
		//populate
		ListView lv = (ListView)findViewById(R.id.teamList);
		lv.setAdapter(adapter);
		
	}

	@Override
	protected void onResume() {
		super.onResume();
		MainScreen.me.updateTitle("Team");
	}
	
	@Override
	public void onBackPressed() {	
		if(getParent() == null)  //if already at top level "tab", finish
			finish();
		else  //otherwise move back down the stack
			getParent().onBackPressed();
	}
	
}
