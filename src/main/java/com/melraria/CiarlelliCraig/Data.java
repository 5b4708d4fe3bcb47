/*
 * Turns the JSON that JSONGrabber downloads into the app's navigation, profile, team, feed,
 * disclosure, contact and video data objects. The constructor downloads everything, then starts
 * one worker thread per section. Each thread runs its process method and sets a volatile loaded
 * flag. For the screens that have content, the thread then waits for that screen's static instance
 * and posts updateScreen to the UI thread. The constructor itself blocks until navigation, profile
 * and feed are processed. On any load after the first, another thread waits for all seven flags
 * and then starts the reload task. Parse failures are not thrown; they are recorded through
 * showErrorMessage.
 */
package com.melraria.CiarlelliCraig;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;

import java.net.URL;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the parsed data for every section and the flags telling other threads which sections have
 * been processed. The process methods reuse an existing data object and clear its list, so they
 * can be run again after a reload without duplicating items.
 */
public class Data {
	/* JSON tags - Contact */
	private static final String TAGC_ADDRESS = "Address";
	private static final String TAGC_FAX = "Fax";
	private static final String TAGC_ID = "Identifier";
	private static final String TAGC_ITEMS = "Items";
	private static final String TAGC_LASTUPDATED = "LastUpdated";
	private static final String TAGC_LATITUDE = "Latitude";
	private static final String TAGC_LONGITUDE = "Longitude";
	private static final String TAGC_MOBILE = "Mobile";
	private static final String TAGC_NAME = "Name";
	private static final String TAGC_PHONE = "Phone";
	private static final String TAGC_SEQ = "Sequence";
	private static final String TAGC_TOLLFREE = "TollFree";

	/* JSON tags - Disclosure */
	private static final String TAGD_DISCLOSURE = "Disclosure";
	private static final String TAGD_LASTUPDATED = "LastUpdated";

	/* JSON tags - Feed */
	private static final String TAGF_CONTENT = "Content";
	private static final String TAGF_CONTENTTYPE = "ContentType";
	private static final String TAGF_DESTINATIONURL = "DestinationUrl";
	private static final String TAGF_DURATION = "Duration";
	private static final String TAGF_HEIGHT = "Height";
	private static final String TAGF_IDENTIFIER = "Identifier";
	private static final String TAGF_ITEMS = "Items";
	private static final String TAGF_MATTER = "Matter";
	private static final String TAGF_PUBLICATIONDATETIME = "PublishedDateTime";
	private static final String TAGF_SEQUENCE = "Sequence";
	private static final String TAGF_SOCIALPOST = "SocialPost";
	private static final String TAGF_SUMMARY = "Summary";
	private static final String TAGF_THUMBURL = "ThumbUrl";
	private static final String TAGF_TITLE = "Title";
	/**
	 * The values "message" and "content" of this key decide which optional feed fields
	 * processFeedData reads.
	 */
	private static final String TAGF_TYPE = "Type";
	private static final String TAGF_VIDEOTHUMBURL = "VideoThumbUrl";
	private static final String TAGF_VIDEOURL = "VideoUrl";
	private static final String TAGF_WIDTH = "Width";

	/* JSON tags - Navigation */
	private static final String TAGN_ICONS = "Icons";
	private static final String TAGN_ITEMS = "Items";
	private static final String TAGN_LARGEICON = "LargeIconPath";
	private static final String TAGN_NAME = "SystemName";
	private static final String TAGN_SEQUENCE = "Sequence";
	private static final String TAGN_SMALLICON = "SmallIconPath";
	private static final String TAGN_TITLE = "Title";
	private static final String TAGN_URL = "Url";

	/* JSON tags - Profile */
	private static final String TAGP_ACTIVEICONCOLOR = "ActiveIconColor";
	/**
	 * This key is read twice: once inside the Canvas colour object and once inside the Navigation
	 * colour object.
	 */
	private static final String TAGP_BACKGROUNDCOLOR = "BackgroundColor";
	private static final String TAGP_CANVAS = "Canvas";
	private static final String TAGP_COLORS = "Colors";
	private static final String TAGP_EMAIL = "Email";
	private static final String TAGP_FONTCOLOR = "FontColor";
	private static final String TAGP_HEADINGCOLOR = "HeadingColor";
	private static final String TAGP_ICONCOLOR = "IconColor";
	private static final String TAGP_ID = "Id";
	private static final String TAGP_IDENTIFIER = "Identifier";
	private static final String TAGP_LARGEIMAGEURL = "LargeUrl";
	private static final String TAGP_MASTHEADIMAGES = "MastheadImages";
	/**
	 * This is the Navigation object nested under Colors, not the navigation section that
	 * processNavigationData reads.
	 */
	private static final String TAGP_NAVI = "Navigation";
	private static final String TAGP_SMALLIMAGEURL = "SmallUrl";
	private static final String TAGP_WEBSITEURL = "WebsiteUrl";

	/* JSON tags - Team */
	private static final String TAGT_EMAIL = "Email";
	private static final String TAGT_ID = "Identifier";
	private static final String TAGT_ITEMS = "Items";
	private static final String TAGT_LARGEURL = "PortraitLargeUrl";
	private static final String TAGT_NAME = "Name";
	private static final String TAGT_PHONE = "Phone";
	private static final String TAGT_POSITION = "Position";
	private static final String TAGT_SEQUENCE = "Sequence";
	private static final String TAGT_SMALLURL = "PortraitSmallUrl";
	private static final String TAGT_STANDARDURL = "PortraitStandardUrl";
	private static final String TAGT_THUMBURL = "PortraitThumbUrl";

	/* JSON tags - Video */
	private static final String TAGV_DESTINATIONURL = "DestinationUrl";
	private static final String TAGV_DURATION = "Duration";
	private static final String TAGV_HEIGHT = "Height";
	private static final String TAGV_IDENTIFIER = "Identifier";
	private static final String TAGV_IMAGETHUMBURL = "ImageThumbUrl";
	private static final String TAGV_IMAGEURL = "ImageUrl";
	private static final String TAGV_ITEMS = "Items";
	private static final String TAGV_PUBLISHEDDATE = "PublishedDate";
	private static final String TAGV_SEQUENCE = "Sequence";
	private static final String TAGV_SOCIALPOST = "SocialPost";
	private static final String TAGV_SUMMARY = "Summary";
	private static final String TAGV_TITLE = "Title";
	private static final String TAGV_TOPIC = "Topic";
	private static final String TAGV_VIDEOFRAMEURL = "VideoIframeUrl";
	private static final String TAGV_VIDEOURL = "VideoUrl";
	private static final String TAGV_WIDTH = "Width";

	/**
	 * Holds the raw JSON sections, fetched by index constants such as VIDEO_INDEX; every process
	 * method reads from it.
	 */
	JSONGrabber jg;
	/**
	 * Reset in the constructor once the download is done, so the "Processing all JSON" log
	 * measures parsing time only, not download time.
	 */
	long startTime = System.currentTimeMillis();

	/* Downloaded Data Objects */
	NavigationData ndata;
	TeamData tdata;
	FeedData fdata;
	ProfileData pdata;
	DisclosureData ddata;
	ContactData cdata;
	VideoData vdata;

	/**
	 * Written by the worker threads and read by the polling loops on other threads; volatile makes
	 * each write visible to those loops. A flag becomes true once its process method returns, even
	 * when that method caught a JSONException, so true means "attempted", not "succeeded".
	 */
	volatile boolean ddataLoaded;
	volatile boolean vdataLoaded;
	volatile boolean cdataLoaded;
	volatile boolean fdataLoaded;
	volatile boolean pdataLoaded;
	volatile boolean tdataLoaded;
	volatile boolean ndataLoaded;

	/* Constructor - Automatically download JSON objects from server to internal data structures */
	Data() {
		Log.d("***STATUS", "Ready to download data");
		/* Note: JSON Grabber grabs all JSON from server in its constructor */
		jg = new JSONGrabber(FSMA.appid);
		Log.d("***STATUS", "JSON Downloaded in TOTAL = "
				+ (System.currentTimeMillis() - FSMA.appstarttime) / 1000f
				+ " seconds.");
		startTime = System.currentTimeMillis();

		// Cleared before any thread starts, so no polling loop can see a flag left over from
		// earlier.
		ddataLoaded = false;
		vdataLoaded = false;
		cdataLoaded = false;
		fdataLoaded = false;
		pdataLoaded = false;
		tdataLoaded = false;
		ndataLoaded = false;
		// Created here, before either thread starts, so the profile thread always has an object to
		// write into. processNavigationData also keeps an existing object and only clears its
		// items, so colours written first by the profile thread survive.
		ndata = new NavigationData(); // the profile thread sets its colours, whichever thread runs first

		/* Processes the navigation data */
		new Thread(new Runnable() {
			@Override
			public void run() {
				processNavigationData(); // Graber Thread
				ndataLoaded = true;
			}
		}).start();

		/* Processes the profile data */
		new Thread(new Runnable() {
			@Override
			public void run() {
				processProfileData(); // Graber Thread
				pdataLoaded = true;
			}
		}).start();

		/* Processes the team data */
		new Thread(new Runnable() {
			@Override
			public void run() {
				processTeamData(); // Graber Thread
				tdataLoaded = true;
				// TeamContent.me is set elsewhere once that screen exists. The thread polls every
				// 100 ms so that updateScreen is never called on a null instance, however long the
				// screen takes to appear.
				while (TeamContent.me == null) { // Wait for TeamContent to be initialized
					try {
						Thread.sleep(100);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}

				// Screen updates must run on the UI thread, so the refresh is posted through
				// FSMA.me instead of being called from this worker thread.
				FSMA.me.runOnUiThread(new Runnable() { // UI Thread to refresh
															// screen
					@Override
					public void run() {
						TeamContent.me.updateScreen();
					}
				});
			}
		}).start();

		/* Processes the disclosure data */
		new Thread(new Runnable() {
			@Override
			public void run() {
				processDisclosureData(); // Graber Thread
				ddataLoaded = true;
				
				while (DisclosureContent.me == null) { // Wait for DisclosureContent to be initialized
					try {
						Thread.sleep(100);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}

				FSMA.me.runOnUiThread(new Runnable() { // UI Thread to refresh screen
					@Override
					public void run() {
						DisclosureContent.me.updateScreen();
					}
				});
			}
		}).start();

		/* Processes the feed data */
		new Thread(new Runnable() {
			@Override
			public void run() {
				processFeedData(); // Graber Thread
				// The flag is set before the images are fetched, so the constructor can return as
				// soon as the feed text is parsed. The thumbnails then keep downloading on this
				// thread, and the feed screen is refreshed only after all of them are done.
				fdataLoaded = true;
				processFeedImages(); // Graber Thread
				
				while (FeedContent.me == null) { // Wait for FeedContent to be initialized
					try {
						Thread.sleep(100);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}

				FSMA.me.runOnUiThread(new Runnable() { // UI Thread to refresh screen
					@Override
					public void run() {
						FeedContent.me.updateScreen();
					}
				});
			}
		}).start();

		/* Processes the contact data */
		new Thread(new Runnable() {
			@Override
			public void run() {
				processContactData(); // Graber Thread
				cdataLoaded = true;
				
				while (ContactContent.me == null) { // Wait for ContactContent to be initialized
					try {
						Thread.sleep(100);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}

				FSMA.me.runOnUiThread(new Runnable() { // UI Thread to refresh screen
					@Override
					public void run() {
						ContactContent.me.updateScreen();
					}
				});
			}
		}).start();

		/* Processes the video data */
		new Thread(new Runnable() {
			@Override
			public void run() {
				processVideoData(); // Graber Thread
				// Set before processVideoImages, which only starts the download threads and
				// returns. The video screen may therefore be refreshed before every bitmap has
				// been assigned.
				vdataLoaded = true;
				processVideoImages(); // Graber Thread

				while (VideoContent.me == null) { // Wait for VideoContent to be initialized
					try {
						Thread.sleep(100);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}

				FSMA.me.runOnUiThread(new Runnable() { // UI Thread to refresh screen
					@Override
					public void run() {
						VideoContent.me.updateScreen();
					}
				});
			}
		}).start();

		/*
		 * Wait for the atleast navi, profile, and feed , then display the
		 * screen.
		 */
		do {
			try {
				Thread.sleep(200);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		} while (!(ndataLoaded & pdataLoaded & fdataLoaded));
		Log.d("***STATUS", "Displaying Screen after TOTAL= "
				+ (System.currentTimeMillis() - FSMA.appstarttime) / 1000f
				+ " seconds.");
		/* Load other data in background to prevent any delays */
		if (!jg.thisIsTheFirstLoad) { // Only Reload . This suggests we already
										// have all the data.
			/*
			 * Background runner that will wait for all other data to be loaded
			 * and compare with current data
			 */
			new Thread(new Runnable() {
				@Override
				public void run() {
					do {
						try {
							Thread.sleep(200);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					} while (!(ndataLoaded & pdataLoaded & fdataLoaded
							& tdataLoaded & cdataLoaded & vdataLoaded & ddataLoaded));
					Log.d("***STATUS",
							"Processing all JSON done in  "
									+ (System.currentTimeMillis() - startTime)
									/ 1000f + " seconds");
					Log.d("***STATUS", "Starting reloader and compare");
					/* Start activity from main Thread */
					FSMA.me.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							// execute is called inside runOnUiThread, so the reload task is always
							// started from the UI thread and never from this worker thread.
							new DataReloadBackgroundTask().execute(new URL[0]);
						}
					});
				}// End of run
			}).start();
		}

	}

	/*
	 * ======================================================================
	 * Internal Data Processors
	 * ===================================================================
	 */
	public void processVideoData() {
		
		long vstartTime = System.currentTimeMillis();
		// On the first run the object is created. On a later run its items are cleared, so a
		// second pass replaces the list instead of appending to it.
		if (vdata == null) {
			vdata = new VideoData();
		} else {
			/* Reset */
			vdata.items.removeAllElements();
		}

		try {
			JSONObject jsonV = jg.getJSONObject(jg.VIDEO_INDEX); // video section

			// getJSONArray throws JSONException when the Items key is missing. The catch below
			// then records the error, and the list stays empty.
			JSONArray videonodes = jsonV.getJSONArray(TAGV_ITEMS);

			for (int i = 0; i < videonodes.length(); i++) {

				JSONObject c1 = videonodes.getJSONObject(i);

				// Every key is read with getString, so one missing key throws. The rest of the
				// array is then skipped, while items already added stay in the list. getString
				// returns a JSON number as its string form, so Sequence may be a number or a
				// numeric string before parseInt.
				String sequence = c1.getString(TAGV_SEQUENCE);
				String identifier = c1.getString(TAGV_IDENTIFIER);
				String publisheddate = c1.getString(TAGV_PUBLISHEDDATE);
				String title = c1.getString(TAGV_TITLE);
				String summary = c1.getString(TAGV_SUMMARY);
				String videoframeurl = c1.getString(TAGV_VIDEOFRAMEURL);
				String videourl = c1.getString(TAGV_VIDEOURL);
				String imageurl = c1.getString(TAGV_IMAGEURL);
				String imagethumburl = c1.getString(TAGV_IMAGETHUMBURL);
				String duration = c1.getString(TAGV_DURATION);
				String height = c1.getString(TAGV_HEIGHT);
				String width = c1.getString(TAGV_WIDTH);
				String topic = c1.getString(TAGV_TOPIC);
				String destinationurl = c1.getString(TAGV_DESTINATIONURL);
				String socialpost = c1.getString(TAGV_SOCIALPOST);

				// Sequence, height and width are stored as ints; the duration stays a string. For
				// example, Height "360" becomes 360.
				vdata.addVideoItem(Integer.parseInt(sequence), identifier,
						publisheddate, title, summary, videoframeurl, videourl,
						imageurl, imagethumburl, duration,
						Integer.parseInt(height), Integer.parseInt(width),
						topic, destinationurl, socialpost);
			}

		} catch (JSONException e) {
			e.printStackTrace();
			// The message text is not shown from here; showErrorMessage only sets the error flags.
			showErrorMessage("Error downloading app content. Please check your internet connection. ");
		}
		Log.d("***STATUS", "VData Dwonloaded");
		Log.d("***STATUS", " in " + (System.currentTimeMillis() - vstartTime)
				/ 1000f + " seconds");

	}

	public void processContactData() {
		long pstartTime = System.currentTimeMillis();
		if (cdata == null) {
			cdata = new ContactData();
		} else {
			/* Reset */
			cdata.contactItems.removeAllElements();
		}
		try {
			JSONObject jsonC = jg.getJSONObject(jg.CONTACT_INDEX); // contact section

			JSONArray contactnodes = jsonC.getJSONArray(TAGC_ITEMS);

			for (int i = 0; i < contactnodes.length(); i++) {
				JSONObject c1 = contactnodes.getJSONObject(i);

				String id = c1.getString(TAGC_ID);
				String seq = c1.getString(TAGC_SEQ);
				String name = c1.getString(TAGC_NAME);
				String address = c1.getString(TAGC_ADDRESS);
				// Latitude and longitude are passed on as strings, unparsed.
				String latitude = c1.getString(TAGC_LATITUDE);
				String longitude = c1.getString(TAGC_LONGITUDE);
				String phone = c1.getString(TAGC_PHONE);
				String tollfree = c1.getString(TAGC_TOLLFREE);
				String mobile = c1.getString(TAGC_MOBILE);
				String fax = c1.getString(TAGC_FAX);
				String lastupdated = c1.getString(TAGC_LASTUPDATED);

				cdata.addContactItem(id, Integer.parseInt(seq), name, address,
						latitude, longitude, phone, tollfree, mobile, fax,
						lastupdated);
			}

		} catch (JSONException e) {
			e.printStackTrace();
			showErrorMessage("Error downloading app content. Please check your internet connection. ");
		}
		Log.d("***STATUS", "CData Dwonloaded");
		Log.d("***STATUS", " in " + (System.currentTimeMillis() - pstartTime)
				/ 1000f + " seconds");

	}

	/* Starts one image download thread per video item */
	public void processVideoImages() {
		VideoImageDownloaderThread t;

		for (int i = 0; i < vdata.items.size(); i++) {
			t = new VideoImageDownloaderThread(i);
			t.start();
		}

		Log.d("***STATUS",
				"Video Images download finished after TOTAL = "
						+ (System.currentTimeMillis() - FSMA.appstarttime)
						/ 1000f + " seconds.");
	}

	/* Downloads the image of a single video item */
	class VideoImageDownloaderThread extends Thread {
		/**
		 * Index into vdata.items. It is read when the thread runs, so it relies on the list not
		 * being cleared or reordered while the download is in progress.
		 */
		int itemid;

		public VideoImageDownloaderThread(int itid) {
			itemid = itid;
		}

		@Override
		public void run() {
			// Bitmaps come through the shared FSMA.imagecache, so repeated URLs can be served from
			// the cache.
			Bitmap temp = FSMA.imagecache.getBitmapFromUrl(vdata.items
					.elementAt(itemid).imageurl);
			vdata.items.elementAt(itemid).img = new BitmapDrawable(temp);
		}
	}

	public void processFeedImages() {
		int i;

		for (i = 0; i < fdata.feedItems.size(); i++) { // feed item

			// Checked before each item, so a shutdown stops the loop between downloads. Items
			// after that point keep a null thumbnail.
			if (FSMA.allthreadsexit) {
				Log.d("***STAUTS",
						"** Exiting due to centreal tread crash. processFeedImages");
				break;
			}

			/* Download feed thumbnail */
			Bitmap temp = FSMA.imagecache.getBitmapFromUrl(fdata.feedItems
					.elementAt(i).thumburl);
			fdata.feedItems.elementAt(i).thumbnail = new BitmapDrawable(temp);

			// Only video items have a second image, videothumburl; other content types get just
			// the thumbnail.
			if (fdata.feedItems.elementAt(i).contenttype.equals("video")) {
				/* Download recenmendation row image for video */
				temp = FSMA.imagecache.getBitmapFromUrl(fdata.feedItems
						.elementAt(i).videothumburl);
				fdata.feedItems.elementAt(i).videothumbnail = new BitmapDrawable(
						temp);
			}
		} // end of feed items

		Log.d("***STATUS",
				"FEED Images download finished after TOTAL = "
						+ (System.currentTimeMillis() - FSMA.appstarttime)
						/ 1000f + " seconds.");

	}

	public void processFeedData() {
		long fstartTime = System.currentTimeMillis();
		if (fdata == null) {
			fdata = new FeedData();
		} else {
			/* Reset */
			fdata.feedItems.removeAllElements();
		}
		
		try {

			JSONObject jsonF = jg.getJSONObject(jg.FEED_INDEX); // feed section

			JSONArray feednodes = jsonF.getJSONArray(TAGF_ITEMS);

			for (int i = 0; i < feednodes.length(); i++) {
				JSONObject c1 = feednodes.getJSONObject(i);

				String seq = c1.getString(TAGF_SEQUENCE);
				String id = c1.getString(TAGF_IDENTIFIER);
				String pubdate = c1.getString(TAGF_PUBLICATIONDATETIME);
				String type = c1.getString(TAGF_TYPE);
				String ctype = c1.getString(TAGF_CONTENTTYPE);
				String title = c1.getString(TAGF_TITLE);
				String summary = c1.getString(TAGF_SUMMARY);
				String thurl = c1.getString(TAGF_THUMBURL);
				/* Note: video thumburl is seperate from regular thumb url */
				String videourl = null;
				String videothumburl = null;
				String duration = null;
				String height = null;
				String width = null;
				String matter = null;
				String destinationurl = null;
				String socialpost = null;
				String content = null;

				if (type.equals("message")) {
					/* Get message */
					content = c1.getString(TAGF_CONTENT);
				} else if (type.equals("content")) {
					if (ctype.equals("video")) {
						/* Parse video specific data */
						videourl = c1.getString(TAGF_VIDEOURL);
						videothumburl = c1.getString(TAGF_VIDEOTHUMBURL);
						duration = c1.getString(TAGF_DURATION);
						// Unlike in processVideoData, height and width stay strings here;
						// addFeedItem receives them unparsed.
						height = c1.getString(TAGF_HEIGHT);
						width = c1.getString(TAGF_WIDTH);
						matter = c1.getString(TAGF_MATTER);
						destinationurl = c1.getString(TAGF_DESTINATIONURL);
						socialpost = c1.getString(TAGF_SOCIALPOST);

					} else if (ctype.equals("article")) {
						/* Pares article specific data */
						content = c1.getString(TAGF_CONTENT);
					}
				}

				// Only Sequence is parsed to an int; every other field is passed on as a string or
				// null.
				fdata.addFeedItem(Integer.parseInt(seq), id, pubdate, type,
						ctype, title, summary, thurl, videourl, videothumburl,
						duration, height, width, matter, destinationurl,
						socialpost, content);

			}

		} catch (JSONException e) {
			e.printStackTrace();
			showErrorMessage("Error downloading app content. Please check your internet connection. ");
		}
		Log.d("***STATUS", "FData Dwonloaded");
		Log.d("***STATUS", " IN " + (System.currentTimeMillis() - fstartTime)
				/ 1000f + " seconds");

	}

	public void processDisclosureData() {
		long dstartTime = System.currentTimeMillis();
		// Unlike the list sections, there is nothing to clear: both fields are overwritten. If the
		// read fails, the values from the previous load stay in place.
		if (ddata == null)
			ddata = new DisclosureData();
		try {

			JSONObject jsonD = jg.getJSONObject(jg.DISCLOSURE_INDEX); // disclosure section

			ddata.lastUpdated = jsonD.getString(TAGD_LASTUPDATED);
			ddata.disclusure = jsonD.getString(TAGD_DISCLOSURE);

		} catch (JSONException e) {
			e.printStackTrace();
			showErrorMessage("Error downloading app content. Please check your internet connection. ");
		}
		Log.d("***STATUS", "DData Dwonloaded");
		Log.d("***STATUS", " in " + (System.currentTimeMillis() - dstartTime)
				/ 1000f + " seconds");
	}

	public void processProfileData() {
		long pstartTime = System.currentTimeMillis();

		if (pdata == null)
			pdata = new ProfileData();
		try {

			JSONObject jsonP = jg.getJSONObject(jg.PROFILE_INDEX); // profile section

			String id = jsonP.getString(TAGP_ID);
			String identity = jsonP.getString(TAGP_IDENTIFIER);
			String email = jsonP.getString(TAGP_EMAIL);
			String website = jsonP.getString(TAGP_WEBSITEURL);

			// The image URLs and colours sit in nested objects: MastheadImages holds the two image
			// URLs, and Colors holds Canvas and Navigation.
			JSONObject mastheadimg = jsonP.getJSONObject(TAGP_MASTHEADIMAGES);
			String simg = mastheadimg.getString(TAGP_SMALLIMAGEURL);
			String limg = mastheadimg.getString(TAGP_LARGEIMAGEURL);

			JSONObject colorz = jsonP.getJSONObject(TAGP_COLORS);
			JSONObject canvas = colorz.getJSONObject(TAGP_CANVAS);

			String fontcolor = canvas.getString(TAGP_FONTCOLOR);
			String headingcolor = canvas.getString(TAGP_HEADINGCOLOR);
			String backgroundcolor = canvas.getString(TAGP_BACKGROUNDCOLOR);

			JSONObject nav = colorz.getJSONObject(TAGP_NAVI);

			String nbackgroundcolor = nav.getString(TAGP_BACKGROUNDCOLOR);
			String niconcolor = nav.getString(TAGP_ICONCOLOR);
			String naiconcolor = nav.getString(TAGP_ACTIVEICONCOLOR);

			// The values are stored as read, with no "#" prefix.
			pdata.setData(id, identity, email, website, simg, limg, fontcolor,
					headingcolor, backgroundcolor, nbackgroundcolor,
					niconcolor, naiconcolor);

			/* Shortcut -set appropriate values in navigation */
			ndata.tabColor = "#" + nbackgroundcolor; // Set the background to be
														// same as navigation
			ndata.selectedIconColor = naiconcolor;
			ndata.iconColor = niconcolor;
			ndata.backgroundColor = "#" + backgroundcolor;
			ndata.headingColor = "#" + headingcolor;
			ndata.fontColor = "#" + fontcolor;

		} catch (JSONException e) {
			e.printStackTrace();
			showErrorMessage("Error downloading app content. Please check your internet connection. ");
		}
		Log.d("***STATUS", "PData Dwonloaded");
		Log.d("***STATUS", " in " + (System.currentTimeMillis() - pstartTime)
				/ 1000f + " seconds");
	}

	public void processNavigationData() {
		long nstartTime = System.currentTimeMillis();
		// Normally ndata already exists, made by the constructor, so only its items are cleared
		// and the colour fields set by processProfileData are kept.
		if (ndata == null) {
			ndata = new NavigationData();
		} else {
			/* Reset */
			ndata.navigationItems.removeAllElements();
		}

		try {
			JSONObject jsonN = jg.getJSONObject(jg.NAVIGATION_INDEX); // navigation section

			JSONArray navinodes = jsonN.getJSONArray(TAGN_ITEMS);

			for (int i = 0; i < navinodes.length(); i++) {
				JSONObject c1 = navinodes.getJSONObject(i);

				String name = c1.getString(TAGN_NAME);
				String title = c1.getString(TAGN_TITLE);
				String sequence = c1.getString(TAGN_SEQUENCE);
				// Both icon paths come from the nested Icons object, not from the item itself.
				JSONObject iconz = c1.getJSONObject(TAGN_ICONS);
				String small = iconz.getString(TAGN_SMALLICON);
				String large = iconz.getString(TAGN_LARGEICON);

				String url = null;
				// Items whose SystemName is anything other than "url" need no Url key, and they
				// get a null url.
				if (name.equals("url")) { // only get url if its required
					url = c1.getString(TAGN_URL);
				}

				ndata.addNavigationItem(name, title, Integer
						.parseInt(sequence), url, small, large);
			}

		} catch (JSONException e) {
			e.printStackTrace();
			showErrorMessage("Error downloading app content. Please check your internet connection. ");
		}
		Log.d("***STATUS", "NData Dwonloaded in "
				+ (System.currentTimeMillis() - nstartTime) / 1000f
				+ " seconds");
	}

	public void processTeamData() {
		long tstartTime = System.currentTimeMillis();

		if (tdata == null) {
			tdata = new TeamData();
		} else {
			/* Reset */
			tdata.teamItems.removeAllElements();
		}
		try {
			JSONObject jsonT = jg.getJSONObject(jg.TEAM_INDEX); // team section

			JSONArray teamnodes = jsonT.getJSONArray(TAGT_ITEMS);

			for (int i = 0; i < teamnodes.length(); i++) {
				JSONObject c1 = teamnodes.getJSONObject(i);

				String seq = c1.getString(TAGT_SEQUENCE);
				String id = c1.getString(TAGT_ID);
				String name = c1.getString(TAGT_NAME);
				String phone = c1.getString(TAGT_PHONE);
				String email = c1.getString(TAGT_EMAIL);
				String position = c1.getString(TAGT_POSITION);
				// The four portrait URLs are passed in size order: thumb, small, standard, large.
				String img1 = c1.getString(TAGT_THUMBURL);
				String img2 = c1.getString(TAGT_SMALLURL);
				String img3 = c1.getString(TAGT_STANDARDURL);
				String img4 = c1.getString(TAGT_LARGEURL);

				tdata.addTeamItem(Integer.parseInt(seq), id, name, phone, email,
						position, img1, img2, img3, img4);

			}

		} catch (JSONException e) {
			e.printStackTrace();
			showErrorMessage("Error downloading app content. Please check your internet connection. ");
		}

		Log.d("***STATUS", "TData Dwonloaded");
		Log.d("***STATUS", " in " + (System.currentTimeMillis() - tstartTime)
				/ 1000f + " seconds");
	}

	/*
	 * ======================================================================
	 * Methods to be executed from background task
	 * ===================================================================
	 */

	/* Reloads all the feeds (and any other data needed to be reloaded */
	public void reloadFeeds() throws Exception {
		// Only the raw JSON held by jg is refreshed here. The data objects change only when the
		// process methods run again; those methods clear and refill their lists.
		jg.reloadData();
	}

	/*
	 * ======================================================================
	 * Download testers
	 * ===================================================================
	 */
	public void test() throws Exception {
	}

	/*
	 * ======================================================================
	 * Error message handlers
	 * ===================================================================
	 */
	public void showErrorMessage(String s) {
		// Both flags are set whichever load is running, so a parse failure in any section is
		// visible to both the first load and the reload task.
		InitialBackgroundTask.FIRST_LOAD_ERROR = true;
		DataReloadBackgroundTask.RE_LOAD_ERROR = true;
	}

}
