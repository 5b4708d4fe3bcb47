/*
 * Runs the app's startup inside its constructor. It builds the image cache and then the Data
 * model. It then opens MainScreen, or, if anything failed, shows a dialog whose Ok button finishes
 * FSMA.me.
 */
package com.melraria.CiarlelliCraig;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;

class InitialBackgroundTask {
	/**
	 * JSONGrabber's downloads and cache writes also set this, so it can be true even when no
	 * exception reaches the catch below; nothing here resets it.
	 */
	public static boolean FIRST_LOAD_ERROR = false;
	
	InitialBackgroundTask(){
		try{
			long startTime = System.currentTimeMillis();
			FSMA.imagecache = new ImageDownloadCache();
			Log.d("***STATUS","Total Time (seconds) Taken to create Image Cache = " + (System.currentTimeMillis()-startTime)); 
			FSMA.data = new Data();
			Log.d("***STATUS","DATA ready");
		}catch(Exception e) { e.printStackTrace(); FIRST_LOAD_ERROR = true; }
		// Dialogs must be built on the UI thread, so the dialog is posted through runOnUiThread.
		if(FIRST_LOAD_ERROR) FSMA.me.runOnUiThread(new Runnable() { public void run() {
			new AlertDialog.Builder(FSMA.me)
					       .setIcon(android.R.drawable.ic_dialog_alert)
					       .setTitle("Network Error")
					       .setMessage("Could not download application data. Try restarting the application again.")
					       .setPositiveButton("Ok", new DialogInterface.OnClickListener() {									
									public void onClick(DialogInterface dialog, int which) {
										FSMA.me.finish();																			
									}}).show();												
		}});
		else {
			Log.d("***STATUS","Creating Main SCreen");
			Intent intent = new Intent( FSMA.me, MainScreen.class);
	        FSMA.me.startActivity(intent);
		}
	}
}
