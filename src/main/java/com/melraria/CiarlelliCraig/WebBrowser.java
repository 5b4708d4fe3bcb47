/*
 * Activity that shows a web page in a WebView, using the URL and title passed as the "theurl" and
 * "thetitle" intent extras. onResume sets up the WebView with zoom, JavaScript, progress reporting
 * and in-view link handling, loads the URL only if nothing is loaded yet, and styles the title
 * with a gradient of the theme tab color. Inside a parent activity, the title view is removed and
 * the title goes to MainScreen instead. The static me field points to the last created instance so
 * other code can call updatePage.
 */
package com.melraria.CiarlelliCraig;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

public class WebBrowser extends Activity {
	public static WebBrowser me;
	WebView wv;
	String myurl;
	String mytitle;
	TextView title;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		me = this;
		setContentView(R.layout.browser);

		// Both extras are read here once and reused on every resume.
		myurl = (String) getIntent().getExtras().get("theurl");
		mytitle = (String) getIntent().getExtras().get("thetitle");
	}

	@Override
	public void onResume(){
		super.onResume();
		wv = (WebView) findViewById(R.id.thewebview);
		wv.getSettings().setBuiltInZoomControls(true);
		wv.getSettings().setJavaScriptEnabled(true);
		final WebBrowser browser = this;
		
	final TextView titleView= (TextView) findViewById(R.id.webtitleitis);
		//activities and WebViews measure progress with different scales.
		wv.setWebChromeClient(new WebChromeClient() {
			public void onProgressChanged(WebView view, int progress) {
				browser.setProgress(progress * 1000);
				 
			}
		});
		// Links the page opens stay inside this WebView.
		wv.setWebViewClient(new HelloWebViewClient());

		if(wv.getUrl() == null) wv.loadUrl(myurl); // a resume keeps the page shown

		if(titleView!=null){
			title = titleView;
			title.setText(mytitle);
			float[] hsv = new float[3];
			Color.colorToHSV(Color.parseColor(FSMA.data.ndata.tabColor), hsv);
			// The gradient fades from the tab color to the same color at 70% brightness.
			hsv[2] *= 0.7f; // value component
		    
			int newcolor = Color.HSVToColor(hsv);
			GradientDrawable gdx = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, 
			    		new int[] {Color.parseColor(FSMA.data.ndata.tabColor),newcolor});
			gdx.setCornerRadius(0f);
			
	    
			title.setBackground(gdx);
			title.setTextColor(Color.parseColor(FSMA.data.ndata.headingColor));
			//if we are currently inside of an activity group
			if(this.getParent() != null){
			
				LinearLayout titlell = (LinearLayout) findViewById(R.id.webviewll);
 
	
				titlell.removeView(title);
				MainScreen.me.updateTitle(mytitle);
			}
		}
		else{
			// Without a title view in the layout, the title is always shown through MainScreen.
			MainScreen.me.updateTitle(mytitle);
		}
		 
	}

	/**
	 * Does nothing until onResume has set wv. It resets the title to mytitle, not to the new
	 * page's title.
	 */
	public void updatePage(String s){
		if(wv!=null){
			wv.loadUrl(s);		
			if(title!=null){
				title.setText(mytitle);
			}
		}
	}
	private class HelloWebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {

			// Loading the URL here and returning true keeps navigation inside this view.
			view.loadUrl(url);

			return true;
		}
		
	}


	@Override
	public void onBackPressed() {

		// Without a parent it simply closes; inside a group the parent handles back.
		if(this.getParent()==null){
			finish();
		}
		else{
			this.getParent().onBackPressed();
		}
	}
	

}
