/*
 * Shows the video list screen: onCreate styles a gradient title bar from the tab color, copies the
 * shared video items into a list and binds them to the ListView through VideoListArrayAdapter. The
 * static me field keeps the latest instance so updateScreen can rebuild the adapter and background
 * from the current video data. onResume pushes the "Videos" title to MainScreen, and back presses
 * go to the hosting parent when there is one.
 */
package com.melraria.CiarlelliCraig;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class VideoContent extends Activity {

	static VideoContent me;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			me = this;
			
			setContentView(R.layout.videolayout);

			LinearLayout titlell = (LinearLayout) findViewById(R.id.videotitlell);

			float[] hsv = new float[3];
			Color.colorToHSV(Color.parseColor(FSMA.data.ndata.tabColor), hsv); 
			// Darkens to 70% brightness for the lower end of the gradient; a color whose brightest
			// channel is 200 ends near 140.
			hsv[2] *= 0.7f; 
			int newcolor = Color.HSVToColor(hsv);
			GradientDrawable gdx = new GradientDrawable(
					GradientDrawable.Orientation.TOP_BOTTOM, new int[] {
							Color.parseColor(FSMA.data.ndata.tabColor), newcolor });
			gdx.setCornerRadius(0f);
			titlell.setBackgroundDrawable(gdx);

			TextView titleview = (TextView) findViewById(R.id.videotitleitis);
			titleview.setTextColor(Color.parseColor(FSMA.data.ndata.headingColor));
			titleview.setBackgroundDrawable(gdx);

			titleview.setText("Videos");

			// Looks two levels up: the parent is the activity group running this list, and the
			// title is dropped when that group itself has a parent, since onResume then pushes the
			// title to MainScreen. This check needs the screen to be started inside a parent.
			if (getParent().getParent() != null) {
				titlell.removeView(titleview);
			}

			List<VideoData.VideoItem> listData = new ArrayList<VideoData.VideoItem>();
			for (int j = 0; j < FSMA.data.vdata.items.size(); j++) {
				listData.add(FSMA.data.vdata.items.elementAt(j));
			}

			// define the list settings
			VideoListArrayAdapter adapter = new VideoListArrayAdapter(
					FSMA.me.getApplicationContext(), R.layout.videoitemlayout, listData);

			// populate
			ListView lv = (ListView) findViewById(R.id.videoList);

			lv.setBackgroundColor(Color.parseColor(FSMA.data.ndata.backgroundColor));
			lv.setAdapter(adapter);

		}

	/**
	 * Static, so the value is shared by all instances and outlives each one; it starts at -1 and
	 * nothing in this class changes it.
	 */
	public static int selectedVideoIndex = -1;
	
	
	public void updateScreen(){
		
		// instantiate list data
		List<VideoData.VideoItem> listData = new ArrayList<VideoData.VideoItem>();
		for(int j = 0; j < FSMA.data.vdata.items.size(); j++){
			listData.add(FSMA.data.vdata.items.elementAt(j));
		}
		
		// define the list settings	
		VideoListArrayAdapter adapter = new VideoListArrayAdapter(FSMA.me.getApplicationContext(), R.layout.videoitemlayout, listData); 
		
		//populate
		ListView lv = (ListView)findViewById(R.id.videoList);
		
		// Unlike onCreate, this skips the title bar and only resets the list's color and adapter.
		lv.setBackgroundColor(Color.parseColor(FSMA.data.ndata.backgroundColor));  //this sets the Videos screen background color!!
		lv.setAdapter(adapter);
		
	}
	
	@Override
	public void onBackPressed() {	
		// Under VideoActivityGroup the parent is that group, which in its list state finishes or
		// forwards the press further up.
		if(getParent() == null)  //if already at top level "tab", finish
			finish();
		else  //otherwise move back down the stack
			getParent().onBackPressed();
	}
	
	@Override
	protected void onResume(){
		super.onResume();
		MainScreen.me.updateTitle("Videos");
	}
}
