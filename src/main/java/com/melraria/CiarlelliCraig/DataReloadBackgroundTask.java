/*
 * Reloads the shared feed data off the UI thread, then either warns of a network failure or
 * refreshes each content screen that has been created. The result passes from the background step
 * to the UI step through the static error flag, not through the returned value.
 */
package com.melraria.CiarlelliCraig;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;

import java.net.URL;

public class DataReloadBackgroundTask extends AsyncTask<URL, Integer, Long> {


	
	public static boolean RE_LOAD_ERROR=false;
	protected Long doInBackground(URL... urls) {
		try
		{
			// Cleared at the start of each run so that an error from an earlier reload does not
			// carry over.
			RE_LOAD_ERROR=false;
			FSMA.data.reloadFeeds();			
		}
		catch (Exception e) {e.printStackTrace(); RE_LOAD_ERROR=true;}
			
		return null;
	}
	
	protected void onProgressUpdate(Integer... progress) {
	}

	protected void onPostExecute(Long result) {	
		
		
		if (RE_LOAD_ERROR==true)
		{
			new AlertDialog.Builder(MainScreen.me)
	        .setIcon(android.R.drawable.ic_dialog_alert)
	        .setTitle("Network Error")
	        .setMessage("Could not refresh application data. Check your internet connection. Currently displaying data from last load.")
	        .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
	            public void onClick(DialogInterface dialog, int which) {

	            } 
	        })
	      
	     .show();
		}
		else
		{
			// Each null check below stands alone despite the indentation, and a screen is
			// refreshed only if its static reference has been set.
			if (FeedContent.me!=null)	
				FeedContent.me.updateScreen();
				if (VideoContent.me!=null)
					VideoContent.me.updateScreen();
				if (TeamContent.me!=null)
					TeamContent.me.updateScreen();
				if (DisclosureContent.me!=null)
					DisclosureContent.me.updateScreen();
				if (ContactContent.me!=null)
					ContactContent.me.updateScreen();
		}
		
	}
}
