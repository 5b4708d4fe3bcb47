/*
 * Acts as the startup splash screen and holds app-wide static state: the shared data, display
 * density, app id and start time, which other screens read through static fields. onCreate sets up
 * the full-screen loading layout and these values. onStart then launches a thread that waits two
 * seconds before constructing the initial background task.
 */
package com.melraria.CiarlelliCraig;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.Menu;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

public class FSMA extends Activity {
	public static boolean allthreadsexit=false;
	public static FSMA me;
	public static Data data;
	public static float density;
	public static String appid;
	public static long appstarttime=0;
	public static String currentURL="http://www.google.com";
	
	 TextView debugger;
	 
	 static ImageDownloadCache imagecache;
	 
	    
	    protected void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
			me=this;
			allthreadsexit=false;
			appstarttime=System.currentTimeMillis();
			
	        requestWindowFeature(Window.FEATURE_NO_TITLE);
	        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
					
	        setContentView(R.layout.activity_fsm);
	        // Density is captured only here, so it is available only after this activity has been
	        // created.
	        density=this.getResources().getDisplayMetrics().density;
	        
	        TextView loading=(TextView)this.findViewById(R.id.myLoadingText);
	        Display display = me.getWindowManager().getDefaultDisplay(); 
	        int hei=display.getHeight();
	        // The bottom padding is a tenth of the screen height, so an 800-pixel-tall display
	        // gets 80 pixels.
	        loading.setPadding(0, 0, 0, hei/10);

	        loading.setTextSize(TypedValue.COMPLEX_UNIT_SP,22);
	        appid=this.getResources().getString(R.string.app_id);
			Log.d("***STATUS","ON Create Finished");
	    }
	    
	    protected void onStart() 
	    {
	    	super.onStart();
			Log.d("***STATUS","ON Start Called");
	        Thread splashTread = new Thread() 
	        {
	            @Override
	            public void run() 
	            {
	                try
	                {
                        // Sleeping on its own thread keeps the splash visible for two seconds
                        // without blocking the UI thread. onStart runs on every start, so each
                        // start schedules this again.
                        sleep(2000);
                    	new InitialBackgroundTask();
	                } 
	                catch(Exception e) {e.printStackTrace();}

	    		  }
	      		};
	      	splashTread.start();
	    }

	    public boolean onCreateOptionsMenu(Menu menu) 
	    {
	        getMenuInflater().inflate(R.menu.activity_fsm, menu);
	        return true;
	    }

	    @Override
	    public void onBackPressed() {
	    }
}
