/*
 * Fetches the app's seven JSON sections and keeps their raw text in feedsData, where position i
 * holds the section with index constant i. The first run downloads all sections on parallel
 * threads and serializes the Vector to FSMADataCache.dat; later runs read that file instead.
 * reloadData fetches each section again. When the text has changed, it stores the new text, calls
 * the matching FSMA.data process method and rewrites the file. Download and save failures raise
 * InitialBackgroundTask.FIRST_LOAD_ERROR.
 */
package com.melraria.CiarlelliCraig;

import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Vector;

import org.apache.http.client.HttpClient;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONException;
import org.json.JSONObject;

public class JSONGrabber{
	
	/**
	 * Static, so each new JSONGrabber replaces the URLs seen by every instance and by the
	 * Downloader threads.
	 */
	public static String navigationDataURL ;
	public static String teamDataURL  ;
	public static String profileDataURL  ;
	public static String disclosureDataURL ;
	public static String feedDataURL  ;
	public static String contactDataURL ;
	public static String videoDataURL  ;
	
	private final static String dataCacheFileName = "FSMADataCache.dat";
	
	/**
	 * Positions in feedsData, matching the order firstLoad appends results; the switches and the
	 * loop to 7 rely on these being 0 through 6.
	 */
	public final int
					NAVIGATION_INDEX = 0,
					TEAM_INDEX       = 1,
					PROFILE_INDEX    = 2,
					FEED_INDEX       = 3,
					DISCLOSURE_INDEX = 4,
					CONTACT_INDEX    = 5,
					VIDEO_INDEX      = 6;
	
	Vector<String> feedsData;
	JSONParser jParser; 
	File cacheDir;
	/**
	 * True only when no cache file existed, not when an unreadable file forced a new download.
	 */
	boolean thisIsTheFirstLoad = false;
	
	public JSONGrabber(String app_id){
		navigationDataURL =  "https://api.mobileapps.example/1.1/user/" + app_id + "/mobile/navigation";
		teamDataURL = "https://api.mobileapps.example/1.1/user/" + app_id + "/team?channel=mobile";
		profileDataURL = "https://api.mobileapps.example/1.1/user/" + app_id + "/profile?channel=mobile";
		disclosureDataURL = "https://api.mobileapps.example/1.1/user/" + app_id + "/disclosure?channel=mobile&html=true";
		feedDataURL = "https://api.mobileapps.example/1.1/user/" + app_id + "/feed?channel=mobile";
		contactDataURL =  "https://api.mobileapps.example/1.1/user/" + app_id + "/locations?channel=mobile";
		videoDataURL = "https://api.mobileapps.example/1.1/user/" + app_id + "/videos?channel=mobile";
		jParser = new JSONParser();
		cacheDir = FSMA.me.getCacheDir();
		File cacheFile = new File(cacheDir,dataCacheFileName);
		if(cacheFile.exists() == false){
			thisIsTheFirstLoad = true;
			firstLoad();
		}
		else {
			// A file that cannot be deserialized triggers a full download, as on a first run.
			try{
				ObjectInputStream oin = new ObjectInputStream (new FileInputStream(cacheFile));
				feedsData = (Vector<String>) oin.readObject();
				oin.close();
			}catch(Exception e) { e.printStackTrace(); firstLoad(); }			
		}				
	}
	
	private void firstLoad(){
		feedsData = new Vector<String>();
		Downloader [] downloaders = new Downloader[7];
		
		// Runs in parallel
		for(int i = 0; i < downloaders.length; i++) {			
			downloaders[i] = new Downloader(i);
			downloaders[i].start();
		}
		
		// Checks each thread's done flag every 500 ms in index order, so this returns only after
		// the slowest download ends. A failed section is appended as null, which keeps positions
		// aligned.
		try{
			// Wait for Downloads to Complete
			for(int i = 0; i < downloaders.length; i++) 
				while(downloaders[i].done == false)	Thread.sleep(500);
			// Fill up Information	
			for(int i = 0; i < downloaders.length; i++) feedsData.addElement(downloaders[i].datadownloaded);
		
			// Saved only when all seven sections arrived, so a partial result is downloaded again
			// on the next start.
			if(!feedsData.contains(null)) saveCache();
		
		}catch(Exception e) { e.printStackTrace(); InitialBackgroundTask.FIRST_LOAD_ERROR = true; }		
	}
	
	private void saveCache(){
		if(feedsData != null){
			File cacheFile = new File(cacheDir,dataCacheFileName);
			try{
				ObjectOutputStream oout = new ObjectOutputStream (new FileOutputStream(cacheFile));
				oout.writeObject(feedsData);
				oout.close();
			}catch(Exception e) { e.printStackTrace(); InitialBackgroundTask.FIRST_LOAD_ERROR = true; }		
		}
	}
		
	
	public void reloadData() throws Exception{
		// A download exception stops the loop and propagates, and any sections updated earlier
		// stay updated and saved.
		for(int i = 0; i < 7; i++){
			if(FSMA.allthreadsexit){ Log.d("***STAUTS","** Exiting due to centreal tread crash. reloadData"); break; }
			String temp = getRefreshed(i);
			// A cached null never equals the fresh text, so a section missing from the first load
			// is filled in here.
			if(temp.equals(feedsData.elementAt(i))) Log.d("***STATUS","COMPARISON " + i + " EQUAL....ignored");
			else{
				Log.d("***STATUS","COMPARISON " + i + " NOT EQUAL");
				// Inserting and then removing replaces element i and keeps the size at seven. For
				// i = 2, the new text lands at 2, and the old text, pushed to 3, is dropped.
				feedsData.insertElementAt(temp, i);
				feedsData.removeElementAt(i+1);
				switch(i){
				case NAVIGATION_INDEX: FSMA.data.processNavigationData(); break;
				case TEAM_INDEX: FSMA.data.processTeamData(); break;
				case PROFILE_INDEX: FSMA.data.processProfileData(); break;
				case FEED_INDEX: FSMA.data.processFeedData(); FSMA.data.processFeedImages(); break;
				case DISCLOSURE_INDEX: FSMA.data.processDisclosureData(); break;
				case CONTACT_INDEX: FSMA.data.processContactData(); break;
				case VIDEO_INDEX: FSMA.data.processVideoData(); FSMA.data.processVideoImages(); break;				
				}
				// Saved after each changed section, so a later failure keeps earlier updates on
				// disk.
				saveCache();
			}
		}
	}
		
	public JSONObject  getJSONObject(int index) throws JSONException{
		 if(feedsData.elementAt(index) == null) throw new JSONException("section " + index + " was not downloaded");
		 return new JSONObject(feedsData.elementAt(index));
	}
	
	public String  getRefreshed(int index) throws Exception{
		String retval  = "";
		switch(index){
		case NAVIGATION_INDEX:  retval = downloadStringFromURL(navigationDataURL); break;
		case TEAM_INDEX:  retval = downloadStringFromURL(teamDataURL); break;
		case PROFILE_INDEX:   retval= downloadStringFromURL(profileDataURL); break;
		case FEED_INDEX:   retval = downloadStringFromURL(feedDataURL); break;
		case DISCLOSURE_INDEX:   retval = downloadStringFromURL(disclosureDataURL); break;
		case CONTACT_INDEX:   retval = downloadStringFromURL(contactDataURL); break;
		case VIDEO_INDEX:   retval = downloadStringFromURL(videoDataURL); break;
		default : retval = null; break;
		}
		return retval;
	}
	
	public String downloadStringFromURL(String url) throws Exception{		
		HttpClient httpclient = new DefaultHttpClient();
		try {
		    // Open a connection to the URL
		    HttpGet httpget = new HttpGet(url);
		    // Create a response handler
		    ResponseHandler<String> responseHandler = new BasicResponseHandler();
		    // BasicResponseHandler returns the body as a String and throws HttpResponseException
		    // for status codes 300 and above.
		    String responseBody = httpclient.execute(httpget, responseHandler);
		    // Each call creates its own client, so its connection manager is shut down on both the
		    // success and the failure path.
		    httpclient.getConnectionManager().shutdown();
		    return responseBody;
		}catch(Exception e ){ httpclient.getConnectionManager().shutdown(); throw e; }		
	}
	
	class Downloader extends Thread{
		String datadownloaded;
		int id;
		/**
		 * volatile so the polling loop in firstLoad sees the change; writing it after
		 * datadownloaded also makes the downloaded text visible there.
		 */
		volatile boolean done = false;
		
		Downloader(int serviceid){ 
			id = serviceid;
			done = false; 
		}
		
		public void run(){
			long startTime = System.currentTimeMillis();
		    try{			    	
				switch(id) {
					 case NAVIGATION_INDEX: datadownloaded = downloadStringFromURL(navigationDataURL); break;
					 case TEAM_INDEX: datadownloaded = downloadStringFromURL(teamDataURL); break;
					 case PROFILE_INDEX: datadownloaded= downloadStringFromURL(profileDataURL); break;
					 case FEED_INDEX: datadownloaded = downloadStringFromURL(feedDataURL); break;
					 case DISCLOSURE_INDEX: datadownloaded = downloadStringFromURL(disclosureDataURL); break;
					 case CONTACT_INDEX: datadownloaded = downloadStringFromURL(contactDataURL); break;
					 case VIDEO_INDEX: datadownloaded = downloadStringFromURL(videoDataURL); break;
				}
			}catch(Exception e){e.printStackTrace(); InitialBackgroundTask.FIRST_LOAD_ERROR = true; }			
			// Set even after a failure, otherwise firstLoad would wait forever on this thread.
			done = true;
			Log.d("***STATUS","Downloading JSON " + id + " took seconds: " + (System.currentTimeMillis()- startTime ));
		}
	}
}
