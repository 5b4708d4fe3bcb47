/*
 * Shows the feed item chosen on the list, found through FeedContent.selectedItemIndex, or shows an
 * error dialog if no item is selected. A video item shows its thumbnail scaled to the screen
 * width, along with its summary. Tapping that thumbnail hands the video URL to an app that plays
 * video. An article or message item instead removes the image, title and summary views and renders
 * its HTML content in a web view. Each branch also sets the host screen's title.
 */
package com.melraria.CiarlelliCraig;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class FeedDetail extends Activity implements View.OnClickListener{

	ImageView img;
	TextView title;
	TextView body;
	WebView wv;
	LinearLayout ll;
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
        super.onCreate(savedInstanceState);
	    setContentView(R.layout.feeddetail);
	    
		img=(ImageView)findViewById(R.id.feeddetailimg);
		title=(TextView)findViewById(R.id.feeddetailtitle);
		body=(TextView)findViewById(R.id.feeddetailbody);
    	wv=(WebView)findViewById(R.id.feeddetailwebbody);
    	ll=(LinearLayout)findViewById(R.id.feeddetaillayout);

		img.setOnClickListener(this);
		
		title.setText("");
		body.setText("");
	    // The web view stays hidden unless the item is an article or a message.
	    wv.setVisibility(View.INVISIBLE);
	    
	    ll.setBackgroundColor(Color.parseColor(FSMA.data.ndata.backgroundColor));
	    title.setTextColor(Color.parseColor(FSMA.data.ndata.headingColor));
	    body.setTextColor(Color.parseColor(FSMA.data.ndata.fontColor));
	    
	    
	    // FeedContent sets -1 when no row has been tapped.
	    if (FeedContent.selectedItemIndex==-1)
	    {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setCancelable(true);
			builder.setTitle("Error: No Item Selected");
			builder.setInverseBackgroundForced(true);
			builder.setPositiveButton("Yes",new DialogInterface.OnClickListener() 
			{
			public void onClick(DialogInterface dialog,int which) 
			{
			dialog.dismiss();
			}
			});
			AlertDialog alert = builder.create();
			alert.show();
	    	
	    }
	    else
	    {
	
		    title.setText(FSMA.data.fdata.feedItems.elementAt(FeedContent.selectedItemIndex).title);
		    if (FSMA.data.fdata.feedItems.elementAt(FeedContent.selectedItemIndex).contenttype.equals("video"))
		    {
		    	img.setImageDrawable(FSMA.data.fdata.feedItems.elementAt(FeedContent.selectedItemIndex).videothumbnail);
		    	
			    Display display = getWindowManager().getDefaultDisplay(); 
			    int ow=FSMA.data.fdata.feedItems.elementAt(FeedContent.selectedItemIndex).videothumbnail.getIntrinsicWidth();
			    int oh=FSMA.data.fdata.feedItems.elementAt(FeedContent.selectedItemIndex).videothumbnail.getIntrinsicHeight();
			    // scale the thumbnail to 80% of the screen width, keeping its aspect ratio
			    int w=(int)(display.getWidth()*.80);
			    // The height keeps the thumbnail's aspect ratio. A 480x360 thumbnail on a
			    // 720-pixel-wide screen gets w = 576 and h = 360*576/480 = 432.
			    int h=(oh*w)/ow;
			    img.getLayoutParams().width=w;
			    img.getLayoutParams().height=h;

		    	body.setText(FSMA.data.fdata.feedItems.elementAt(FeedContent.selectedItemIndex).summary);
		    	MainScreen.me.updateTitle("Video");
		    }
		    else if (FSMA.data.fdata.feedItems.elementAt(FeedContent.selectedItemIndex).contenttype.equals("article") || FSMA.data.fdata.feedItems.elementAt(FeedContent.selectedItemIndex).type.equals("message"))
		    {
		   	    wv.setVisibility(View.VISIBLE);
		    	
		        // Removing these views leaves the web view as the only visible content.
		        ll.removeView(img);
		        ll.removeView(title);
		        ll.removeView(body);
		    	img.setVisibility(View.INVISIBLE);
	    	
		    	String mime = "text/html";
		    	String encoding = "utf-8";

		    	
		    	wv.getSettings().setJavaScriptEnabled(true);
		    	wv.setBackgroundColor(Color.parseColor(FSMA.data.ndata.backgroundColor));
		    	
		    	// A null base URL loads the HTML with no origin, so relative links in the content
		    	// do not resolve against any site.
		    	wv.loadDataWithBaseURL(null, FSMA.data.fdata.feedItems.elementAt(FeedContent.selectedItemIndex).content, mime, encoding, null);
		    	if (FSMA.data.fdata.feedItems.elementAt(FeedContent.selectedItemIndex).contenttype.equals("article"))
				    MainScreen.me.updateTitle("Article");
		    	else
				    MainScreen.me.updateTitle("Message");     	
		    }
		    title.setText(FSMA.data.fdata.feedItems.elementAt(FeedContent.selectedItemIndex).title);
	    }
	}

	
	@Override
	protected void onResume() 
	{
		super.onResume();
		Log.d("***Status", "Feed Detail On Resume Called ************");
	}
	
	@Override
	public void onClick(View v) 
	{
	    if (v==img)
	    {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setDataAndType(Uri.parse(FSMA.data.fdata.feedItems.elementAt(FeedContent.selectedItemIndex).videourl), "video/*");
			startActivity(intent);
	    }
	    
	}
	@Override
	public void onBackPressed() 
	{
		// Back is passed to the hosting group, which returns to the list.
		if (getParent()!=null)
			getParent().onBackPressed();
		else
			finish();
	
	}		
}
