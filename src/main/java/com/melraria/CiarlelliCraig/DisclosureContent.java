/*
 * Shows the disclosure text as HTML with clickable links, colored from the theme in the shared
 * data. The page background and the title bar each get a top-to-bottom gradient from a theme color
 * to a darker shade of it. When the activity is hosted inside a parent, the title view is dropped
 * and onResume sets the parent's title instead. updateScreen lets a reload replace the text in
 * place.
 */
package com.melraria.CiarlelliCraig;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

public class DisclosureContent extends Activity {

	/**
	 * Set in onCreate so that the reload task can call updateScreen on the live instance.
	 */
	public static DisclosureContent me;
	TextView titleview;
		protected void onCreate(Bundle savedInstanceState) {
	    	requestWindowFeature(Window.FEATURE_NO_TITLE);
		    super.onCreate(savedInstanceState);
		  	me=this;
	    	setContentView(R.layout.disclosurelayout);
		    LinearLayout ll=(LinearLayout)findViewById(R.id.disclosurelayout);
	        float[] hsv= new float[3];
	    	Color.colorToHSV(Color.parseColor(FSMA.data.ndata.backgroundColor), hsv);
	    	// Darkens the color by scaling its HSV value to 70%, so a value of 1.0 becomes 0.7
	    	// while hue and saturation stay the same. The result is the gradient's bottom color.
	    	hsv[2]=hsv[2]*.7f;
	    	int newcolor=Color.HSVToColor(hsv);
	    	    	
	    	GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[] {Color.parseColor(FSMA.data.ndata.backgroundColor),newcolor});
	    	gd.setCornerRadius(0);
	    	
	    	titleview=(TextView)findViewById(R.id.disclosuretitleitis);
	        float[] hsvd= new float[3];
	    	Color.colorToHSV(Color.parseColor(FSMA.data.ndata.tabColor), hsvd);
	    	hsvd[2]=hsvd[2]*.7f;
	    	int newcolord=Color.HSVToColor(hsvd);
	    	GradientDrawable gdx = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[] {Color.parseColor(FSMA.data.ndata.tabColor),newcolord});
	    	gdx.setCornerRadius(0);
	    	titleview.setBackgroundDrawable(gdx);
	    	titleview.setTextColor(Color.parseColor(FSMA.data.ndata.headingColor));
	    	titleview.setText("Disclosure");
	    	LinearLayout titlell=(LinearLayout)this.findViewById(R.id.disclosurelayout);
	    	// When the activity is embedded in a parent, the title bar is removed here because the
	    	// host screen shows the title through updateTitle in onResume.
	    	if ((this.getParent())!=null)
	    	{
	    		titlell.removeView(titleview);
	    	}
	    	

	    	TextView tv=(TextView)this.findViewById(R.id.disclosuretext);
	    	tv.setText(Html.fromHtml(FSMA.data.ddata.disclusure));
	    	ll.setBackgroundDrawable(gd);
	    	tv.setTextColor(Color.parseColor(FSMA.data.ndata.fontColor));
	    	tv.setMovementMethod(LinkMovementMethod.getInstance());
	}

	
	public void updateScreen()
	{
    	TextView tv=(TextView)this.findViewById(R.id.disclosuretext);
    	tv.setText(Html.fromHtml(FSMA.data.ddata.disclusure));
	}
	
	@Override
	public void onBackPressed() {
		if (getParent()==null)
			finish();
		else
	         this.getParent().onBackPressed();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		if (this.getParent()!=null)
		    MainScreen.me.updateTitle("Disclosure");
	}
	
}
