/*
 * Builds each row of a feed list from one FeedItem: it inflates the feed_listitem layout, gives
 * new rows a top-to-bottom gradient background, and fills in the title, the HTML summary or
 * content, and a thumbnail. Colors come from FSMA.data.ndata, and the icon size comes from the
 * FSMA.me display. Both must be set before the list is drawn.
 */
package com.melraria.CiarlelliCraig;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Html;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class FeedListArrayAdapter extends ArrayAdapter<FeedData.FeedItem> {

    
    private TextView fName;
    private TextView fSummary;
    private ImageView feedIcon;
	/**
	 * Holds the same list object passed to the constructor, so getCount and getItem see later
	 * changes made to that list.
	 */
	private List<FeedData.FeedItem> feeditems = new ArrayList<FeedData.FeedItem>();
	private Context context;
	String color="";

	public FeedListArrayAdapter(Context context, int textViewResourceId,
			List<FeedData.FeedItem> objects) {
		super(context, textViewResourceId, objects);
		this.context = context;
		this.feeditems = objects;
	}

	public int getCount() {
		return this.feeditems.size();
	}

	public FeedData.FeedItem getItem(int index) {
		return this.feeditems.get(index);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		// parseColor accepts forms such as #RRGGBB and throws IllegalArgumentException for
		// anything it cannot parse.
		color =FSMA.data.ndata.backgroundColor; 
	
		if (row == null) {
			LayoutInflater inflater = (LayoutInflater) getContext()
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			row = inflater.inflate(R.layout.feed_listitem, parent, false);

			/*... Create the Colors */
			float[] hsv = new float[3];
			Color.colorToHSV(Color.parseColor(color), hsv);
			// Multiplies brightness by 0.7 and keeps hue and saturation, so a value of 1.0 ends at
			// 0.7 at the bottom of the gradient.
			hsv[2] *= 0.7f; // value component
			int newcolor = Color.HSVToColor(hsv);
			GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
					new int[] { Color.parseColor(color), newcolor });
			gd.setCornerRadius(0f);

			// Set Colors
			row.setBackgroundDrawable(gd);
		}

		FeedData.FeedItem thefeeditem = getItem(position);	
		feedIcon = (ImageView) row.findViewById(R.id.feeditem_icon);
		fName = (TextView) row.findViewById(R.id.feeditem_title);
		fSummary = (TextView) row.findViewById(R.id.feeditem_summary);
		
		fName.setText(thefeeditem.title);
		fName.setTextColor(Color.parseColor(FSMA.data.ndata.headingColor));
		fSummary.setTextColor(Color.parseColor(FSMA.data.ndata.fontColor));
				
		// Messages show their full HTML content. Every other type shows its HTML summary.
		if(thefeeditem.type.equals("message")) 
			fSummary.setText(Html.fromHtml(thefeeditem.content));
		else 
			fSummary.setText(Html.fromHtml(thefeeditem.summary));
		
		
		Display  display = FSMA.me.getWindowManager().getDefaultDisplay();

		int ow = thefeeditem.thumbnail.getIntrinsicWidth();
		int oh = thefeeditem.thumbnail.getIntrinsicHeight();
		// The icon takes 27% of the screen width and keeps the thumbnail's aspect ratio. On a
		// 1000-pixel screen w is 270, and a 200x150 thumbnail gets h = 150*270/200 = 202 after
		// integer division.
		int w =(int)( display.getWidth() * .27);
		// A zero width becomes -1 so the division below cannot throw ArithmeticException.
		if(ow == 0) ow = -1;
		int h = oh * w / ow;
		
		feedIcon.setImageDrawable(thefeeditem.thumbnail);
		feedIcon.getLayoutParams().width = w;
        feedIcon.getLayoutParams().height = h;
		
		return row;
	}

}
