/*
 * Adapter that shows one list row per distinct topic, not one per video. Each row holds every
 * video of that topic as a small table with a thumbnail, a bold title and a summary. The
 * constructor gathers topics in first-seen order, and getCount returns how many there are. Tapping
 * a thumbnail stores its video index in VideoContent.selectedVideoIndex and asks
 * VideoActivityGroup to open the detail page. Colors come from the shared theme data.
 */
package com.melraria.CiarlelliCraig;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class VideoListArrayAdapter extends ArrayAdapter<VideoData.VideoItem>{
	private Context context;
	private TextView vTitle , vSummary;
	private ImageView videoIcon ; 
	private List<VideoData.VideoItem> videoitems = new ArrayList<VideoData.VideoItem>();
	/**
	 * Distinct topics in the order they first appear; a row's position is an index into this
	 * vector.
	 */
	Vector<String> topics;
	int topiccount;
	
	public VideoListArrayAdapter(Context context, int textViewResourceId,
			List<VideoData.VideoItem> objects) {
		super(context, textViewResourceId, objects);
		this.context = context;
		this.videoitems = objects;
		
		topics = new Vector<String>();
		// Adds each topic only once, e.g. topics News, Sports, News give [News, Sports].
		for(int i=0;i<objects.size();i++){
			String temptopic = objects.get(i).topic;
			boolean alreadyintopics = false;
			for(int j=0;j<topics.size();j++){
				if(topics.elementAt(j).equals(temptopic)){
					alreadyintopics = true;
				}
			}
			if(!alreadyintopics){
				topics.addElement(temptopic);
			}
		}
	}
	
	/**
	 * The list has one row per distinct topic, not one per video.
	 */
	public int getCount(){
		return topics.size();
	}
	
	@Override
	public VideoData.VideoItem getItem(int index) {
		return videoitems.get(index);
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
			View row = convertView;
			
			LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			
			// The background is built only when a row is first inflated; recycled rows keep
			// theirs. It runs from the theme background color down to the same color at 70%
			// brightness, e.g. value 1.0 fades to 0.7.
			if(row == null){
				
				row = inflater.inflate(R.layout.videoitemlayout, parent, false);
				
					float[] hsv = new float[3];
				    Color.colorToHSV(Color.parseColor(FSMA.data.ndata.backgroundColor), hsv);
				    hsv[2] *= 0.7f; // value component
				    
				    int newcolor = Color.HSVToColor(hsv);
				    GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, 
				    		new int[] {Color.parseColor(FSMA.data.ndata.backgroundColor),newcolor});
				    gd.setCornerRadius(0f);

				    row.setBackgroundDrawable(gd);
			}
			
			LinearLayout mainrow = (LinearLayout) row.findViewById(R.id.mainrowcontent);
			
			// A recycled row still holds the previous topic's tables, so they are removed before
			// this topic's videos are added.
			mainrow.removeAllViews();
			
			TextView rowTitleText = (TextView)row.findViewById(R.id.topictitle);
			rowTitleText.setText(topics.elementAt(position));
			
			
			

			
			MyImageView img;
			TextView t1;
			TextView t2;
			
			// These parameter objects are shared by every table, row and view built in this call.
			TableLayout.LayoutParams tableParams = new TableLayout.LayoutParams(TableLayout.LayoutParams.WRAP_CONTENT, TableLayout.LayoutParams.WRAP_CONTENT); 
			TableRow.LayoutParams rowParams = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
			TableRow.LayoutParams rowImgParams = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
			
			//go through all videos and display those that match the topic at [position] in the topics vector
			
			for(int i=0;i<videoitems.size();i++){
			
			if(videoitems.get(i).topic.equals(topics.elementAt(position))){
				TableLayout tableLayout1 = new TableLayout(context);
				tableLayout1.setLayoutParams(tableParams); 
				
				tableLayout1.setPadding(10,10,10,10);
				

			    
				TableRow tableRow1 = new TableRow(context); 
				TableRow tableRow2 = new TableRow(context); 
				TableRow tableRow3 = new TableRow(context);
				tableRow1.setPadding(10, 0, 10, 0);
				tableRow2.setPadding(10, 0, 10, 0);
				tableRow3.setPadding(10, 0, 10, 0);
			    
				tableRow1.setLayoutParams(tableParams);
				tableRow2.setLayoutParams(tableParams);
				tableRow3.setLayoutParams(tableParams);

				
				// The view carries index i into this adapter's list. VideoDetail reads that index
				// from FSMA.data.vdata.items, so the two lists must share the same order.
				img = new MyImageView(context,i);
				t1 =  new TextView(context);
				t2 =  new TextView(context);
				
				img.setLayoutParams(rowImgParams);
				t1.setLayoutParams(rowParams);
				t2.setLayoutParams(rowParams);
				
				img.setImageDrawable(videoitems.get(i).img);
				t1.setText(videoitems.get(i).title);
				t2.setText(videoitems.get(i).summary);
				img.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						MyImageView x = (MyImageView) v;
						VideoContent.selectedVideoIndex = x.videoIndexID;
						VideoActivityGroup.group.openDetailPage();
					}
				});
				
				//scale image to 40% of the screen width
				Display display = FSMA.me.getWindowManager().getDefaultDisplay(); 
				int ow = videoitems.get(i).img.getIntrinsicWidth();
				int oh = videoitems.get(i).img.getIntrinsicHeight();
				int w = (int) (display.getWidth()*.4);
				int h = w*oh/ow;
				img.getLayoutParams().width = w;
				img.getLayoutParams().height = h;
				
				t1.setTypeface(t1.getTypeface(), Typeface.BOLD);
				t1.setTextColor(Color.parseColor(FSMA.data.ndata.headingColor));
				t1.setPadding(0,5,0,5);
				t2.setPadding(0,5,0,5);
				t2.setTextColor(Color.parseColor(FSMA.data.ndata.fontColor));
				// Both texts are held to the thumbnail's width so each video's column stays as
				// wide as its image.
				t1.setWidth(w);
				t2.setWidth(w);
				
				tableRow1.addView(img);
				tableRow2.addView(t1);
				tableRow3.addView(t2);
				

				
				tableLayout1.addView(tableRow1);
				tableLayout1.addView(tableRow2);
				tableLayout1.addView(tableRow3);
				
				mainrow.addView(tableLayout1);
			}
			}
			
			
			
			return row;
	}

	/**
	 * ImageView that remembers which video it shows; the default of -1 means no video.
	 */
	public class MyImageView extends ImageView{
		int videoIndexID=-1;
		public MyImageView(Context context,int videoIndexID) {
			super(context);
			this.videoIndexID = videoIndexID;
		}
	}

}
