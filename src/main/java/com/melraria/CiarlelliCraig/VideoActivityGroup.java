/*
 * Hosts the video list and video detail screens inside one activity by starting them through the
 * local activity manager and swapping which one's window is the content view. currentState records
 * the screen shown, so back presses know whether to return to the list and onResume knows which
 * title to push to MainScreen. The static group field keeps the latest instance.
 */
package com.melraria.CiarlelliCraig;

import android.app.ActivityGroup;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

public class VideoActivityGroup extends ActivityGroup {

	
	static VideoActivityGroup group;
	
	View list;
	View body;
	
	private final int STATE_SHOWING_VIDEO_LIST = 0;
	private final int STATE_SHOWING_VIDEO_DETAIL = 1;
	
	private int currentState;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		group = this;
		
		//launch the video list on this ActivityGroup
		list = getLocalActivityManager().startActivity("VideoList", new Intent(this, VideoContent.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)).getDecorView();
		setContentView(list);
		// currentState has to match the view shown, since onBackPressed and onResume both branch
		// on it.
		currentState = STATE_SHOWING_VIDEO_LIST;
		
	}
	
	
	
	public void openDetailPage(){
		body = getLocalActivityManager().startActivity("VideoDetail", new Intent(this, VideoDetail.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)).getDecorView(); 
		setContentView(body);
		currentState = STATE_SHOWING_VIDEO_DETAIL;
		MainScreen.me.updateTitle("Video");
	}
	

	public void openList(){
		list = getLocalActivityManager().startActivity("VideoList", new Intent(this, VideoContent.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)).getDecorView(); 
        setContentView(list);
        currentState = STATE_SHOWING_VIDEO_LIST;
        MainScreen.me.updateTitle("Videos");

	}
	
	@Override
	public void onBackPressed() {	
		if(currentState == STATE_SHOWING_VIDEO_LIST){  
			
			if(getParent() == null)  //if already at top level "tab", finish
				finish();
			else  //otherwise move back down the stack
				getParent().onBackPressed();
		}
		else if(currentState == STATE_SHOWING_VIDEO_DETAIL){
			// From the detail page, back restarts the list instead of leaving this screen.
			openList(); 
		}
	}	
	
	@Override
	public void onResume(){
		super.onResume();
		if(currentState == STATE_SHOWING_VIDEO_LIST) {
	        MainScreen.me.updateTitle("Videos");
		} else if(currentState == STATE_SHOWING_VIDEO_DETAIL){
			MainScreen.me.updateTitle("Video");
		}
	}
	
	
	
}
