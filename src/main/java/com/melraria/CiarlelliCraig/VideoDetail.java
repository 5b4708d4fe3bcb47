/*
 * Activity that shows the video at VideoContent.selectedVideoIndex from the shared video list: its
 * title, summary and image, in the shared theme colors. An index of -1 shows an error dialog
 * instead and leaves the fields empty. Tapping the image passes the video URL to whatever app
 * handles video through ACTION_VIEW. When it runs inside a parent activity, it drops its own
 * heading and sends back presses to the parent.
 */
package com.melraria.CiarlelliCraig;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class VideoDetail extends Activity implements View.OnClickListener  {


	LinearLayout ll;
	TextView title,thetitle;
	TextView body;
	ImageView img;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Android only accepts window features requested before content is set, so this must come
		// before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);

		setContentView(R.layout.videodetail);
		img = (ImageView) findViewById(R.id.videodetailimg);
		title = (TextView) findViewById(R.id.videodetailtitle);
		body = (TextView) findViewById(R.id.videodetailbody);
		thetitle = (TextView) findViewById(R.id.videotitleitis);
		ll = (LinearLayout) findViewById(R.id.videodetaillayout);

		thetitle.setText("Video");
		thetitle.setBackgroundColor(Color.parseColor(FSMA.data.ndata.tabColor));
		thetitle.setTextColor(Color.parseColor(FSMA.data.ndata.headingColor));
		
		img.setOnClickListener(this);
		title.setText("");
		body.setText("");
		
		ll.setBackgroundColor(Color.parseColor(FSMA.data.ndata.backgroundColor));
		title.setTextColor(Color.parseColor(FSMA.data.ndata.headingColor));
		body.setTextColor(Color.parseColor(FSMA.data.ndata.fontColor));
		
		// -1 means no video has been picked in the list.
		if(VideoContent.selectedVideoIndex==-1)
		{
			final AlertDialog.Builder builder = new AlertDialog.Builder(VideoDetail.this);
			
			builder.setCancelable(true);
			builder.setTitle("Error: No Video Selected");
			builder.setInverseBackgroundForced(true);
			builder.setPositiveButton("Yes",new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			}); 

			final AlertDialog alert = builder.create();

			alert.show();
		}
		else{
			title.setText(FSMA.data.vdata.items.elementAt(VideoContent.selectedVideoIndex).title);
			body.setText(FSMA.data.vdata.items.elementAt(VideoContent.selectedVideoIndex).summary);
			img.setImageDrawable(FSMA.data.vdata.items.elementAt(VideoContent.selectedVideoIndex).img);

			// Scales the image to 80% of the screen width, keeping its aspect ratio with integer
			// math, e.g. a 1000 px screen and a 400x300 image give w=800 and h=800*300/400=600.
			Display display = getWindowManager().getDefaultDisplay(); 
			int ow = FSMA.data.vdata.items.elementAt(VideoContent.selectedVideoIndex).img.getIntrinsicWidth();
			int oh = FSMA.data.vdata.items.elementAt(VideoContent.selectedVideoIndex).img.getIntrinsicHeight();
			int w = (int) (display.getWidth()*.8);
			int h = w*oh/ow;
			img.getLayoutParams().width = w;
			img.getLayoutParams().height = h;
			
		}
	}
	@Override
	protected void onResume() {
		super.onResume();

		//if we are inside an activity group, drop our own title bar
		if(this.getParent() != null){

			LinearLayout ll = (LinearLayout) findViewById(R.id.videodetailll);
			ll.removeView(thetitle);
		}
	}
	@Override
	public void onClick(View v) {
		// Checking the index again keeps a tap after the error dialog from doing anything.
		if(v==img && VideoContent.selectedVideoIndex != -1){
			Intent intent = new Intent(Intent.ACTION_VIEW);

			intent.setDataAndType(Uri.parse(FSMA.data.vdata.items.elementAt(VideoContent.selectedVideoIndex).videourl),"video/*");

			startActivity(intent);
		}

	}
	
	@Override
	public void onBackPressed() {

		if(this.getParent() != null){
			this.getParent().onBackPressed();
		}
		else{
			finish();
		}
	}
}
