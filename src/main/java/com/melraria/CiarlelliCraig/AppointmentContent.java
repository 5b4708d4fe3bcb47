/*
 * Lets the user pick two candidate appointment times and email them as an appointment request.
 * onCreate styles the screen from the FSMA.data.ndata colors, seeds the static calendars cl1 and
 * cl2 with default times, and shows them. Tapping either date view opens a date picker whose
 * onDateSet chains into a matching time picker, and each callback writes into cl1 or cl2 and then
 * calls updateDateTextViews through the static me reference. updateDateTextViews refreshes the two
 * TextViews and stores the same strings in option1_email and option2_email, which the send button
 * puts in the email body. Because the calendars and me are static, onCreate must run before any
 * picker fragment is shown.
 */
package com.melraria.CiarlelliCraig;

import android.annotation.TargetApi;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.text.format.DateFormat;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import java.util.Calendar;

public class AppointmentContent extends FragmentActivity implements View.OnClickListener{
	
	/**
	 * Instance from the latest onCreate. The static picker fragments use it to refresh the text
	 * views and to get a fragment manager, so it is only usable after onCreate.
	 */
	static AppointmentContent me = null;
	TextView option1, option2, blank, appointmentText;
	/**
	 * Times for option one and option two, static so the nested static fragments can read and
	 * write them; they stay null until onCreate runs.
	 */
	static Calendar cl1, cl2;	
	  Button sendbutton;
	  TextView titleview;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Must come before setContentView, because requesting a window feature after content has
		// been added throws.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		me = this;
		setContentView(R.layout.appointmentlayout);
		
		LinearLayout ll = (LinearLayout)findViewById(R.id.appointmentlayout);
		blank = (TextView)findViewById(R.id.blankplaceholder);
		appointmentText = (TextView)findViewById(R.id.appointmenttext);
		option1 = (TextView)findViewById(R.id.appointmentdate1);
		option2 = (TextView)findViewById(R.id.appointmentdate2);
		sendbutton = (Button)findViewById(R.id.sendbutton);
		
		
		//titlebar
	    titleview = (TextView)findViewById(R.id.appointmentstitleitis);
		// The bottom colour of the gradient is the tab colour with its HSV value scaled to 70%,
		// e.g. a value of 1.0 becomes 0.7, giving a darker shade of the same hue.
		float[] hsvd = new float[3];
		// Color.parseColor throws IllegalArgumentException for a string it cannot parse, so the
		// ndata colour strings must be valid colours.
		Color.colorToHSV(Color.parseColor(FSMA.data.ndata.tabColor), hsvd);
		hsvd[2] *= 0.7f; // value component
		int newcolord = Color.HSVToColor(hsvd);
		GradientDrawable gdx = new GradientDrawable(
				GradientDrawable.Orientation.TOP_BOTTOM,
				new int[] { Color.parseColor(FSMA.data.ndata.tabColor),
						newcolord });
		gdx.setCornerRadius(0f);
		titleview.setBackgroundDrawable(gdx);
	    titleview.setTextColor(Color.parseColor(FSMA.data.ndata.headingColor));
	    titleview.setText("Appointment");  
		// This is the same layout id as ll, so the title view is removed from the root layout.
		LinearLayout titlell = (LinearLayout)findViewById(R.id.appointmentlayout);

		// When this screen is embedded in a parent activity its own title view is dropped, and
		// onResume pushes the title to MainScreen instead.
		if(getParent() != null)
			titlell.removeView(titleview);
		
		
		appointmentText.setTextColor(Color.parseColor(FSMA.data.ndata.fontColor));
		float[] hsv = new float[3];
		Color.colorToHSV(Color.parseColor(FSMA.data.ndata.backgroundColor), hsv);
		// The background gets the same 70% darkening as the title bar.
		hsv[2] *= 0.7f; // value component
		int newcolor = Color.HSVToColor(hsv);
		GradientDrawable gd = new GradientDrawable(
				GradientDrawable.Orientation.TOP_BOTTOM,
				new int[] { Color.parseColor( FSMA.data.ndata.backgroundColor),
						newcolor });
		gd.setCornerRadius(0f);
		ll.setBackgroundDrawable(gd);
		
		// Option one defaults to the current time plus one hour on the 12-hour HOUR field.
		// Calendar is lenient, so setting HOUR to 12 rolls into the next half day, e.g. 11:30 PM
		// becomes 12:30 AM of the next day.
		cl1 = Calendar.getInstance();
		int rightnow = cl1.get(Calendar.HOUR) + 1;
		cl1.set(Calendar.HOUR, rightnow);
		// Option two is the same shifted hour one day later. Day overflow rolls into the next
		// month, e.g. day 31 plus 1 in a 31-day month becomes day 1 of the following month.
		cl2 = Calendar.getInstance();
		cl2.set(Calendar.HOUR, rightnow);
		int rightnow2 = cl2.get(Calendar.DAY_OF_MONTH) + 1;
		cl2.set(Calendar.DAY_OF_MONTH, rightnow2);
		
		option1.setOnClickListener(this);
		option2.setOnClickListener(this);
		sendbutton.setOnClickListener(this);
		
		// Fills both views and both email strings, so the send button has text even if no picker
		// is ever used.
		updateDateTextViews();
	}	
	
	@Override
	  protected void onResume() {
	    super.onResume();
	    // MainScreen.me must already be set when this screen resumes.
	    MainScreen.me.updateTitle("Appointment");
	  }
	
	/**
	 * Copies of the two option texts used in the email body; they are empty until
	 * updateDateTextViews runs.
	 */
	String option1_email = "", option2_email = "";
	/**
	 * Formats each calendar as month/day/year, hour:minute and AM or PM. MONTH is zero-based, so 1
	 * is added. HOUR is the 12-hour field 0..11, so 0 is printed as 12. Minutes 0..9 get a leading
	 * 0, and AM_PM 0 means AM. E.g. HOUR 0, MINUTE 5 and AM_PM 1 give 12:05 PM.
	 */
	public void updateDateTextViews(){
		String today;
		if(cl1.get(Calendar.HOUR) == 0){
			if(cl1.get(Calendar.MINUTE) >= 0 && cl1.get(Calendar.MINUTE) <= 9)	
				today = ""+(cl1.get(Calendar.MONTH)+1) + "/" + cl1.get(Calendar.DAY_OF_MONTH) + "/" + cl1.get(Calendar.YEAR) +" 12" 
					+ ":0" + cl1.get(Calendar.MINUTE) + " " + (cl1.get(Calendar.AM_PM) == 0? "AM" : "PM");	
			else
				today = ""+(cl1.get(Calendar.MONTH)+1) + "/" + cl1.get(Calendar.DAY_OF_MONTH) + "/" + cl1.get(Calendar.YEAR) +" 12" 
					+ ":" + cl1.get(Calendar.MINUTE) + " " + (cl1.get(Calendar.AM_PM) == 0? "AM" : "PM");
			option1_email = today;
			option1.setText("" + today);
		} else{
			if(cl1.get(Calendar.MINUTE) >= 0 && cl1.get(Calendar.MINUTE) <= 9)	
				today = ""+(cl1.get(Calendar.MONTH)+1) + "/" + cl1.get(Calendar.DAY_OF_MONTH) + "/" + cl1.get(Calendar.YEAR) +"  " + cl1.get(Calendar.HOUR)
					+ ":0" + cl1.get(Calendar.MINUTE) + " " + (cl1.get(Calendar.AM_PM) == 0? "AM" : "PM");
			else
				today = ""+(cl1.get(Calendar.MONTH)+1) + "/" + cl1.get(Calendar.DAY_OF_MONTH) + "/" + cl1.get(Calendar.YEAR) +"  " + cl1.get(Calendar.HOUR)
					+ ":" + cl1.get(Calendar.MINUTE) + " " + (cl1.get(Calendar.AM_PM) == 0? "AM" : "PM");
			option1_email = today;
			option1.setText("" + today);
		}
		
		// The same formatting is applied to cl2 for the second option.
		String tomorrow;
		if(cl2.get(Calendar.HOUR) == 0){
			if(cl2.get(Calendar.MINUTE) >= 0 && cl2.get(Calendar.MINUTE) <= 9)	
				tomorrow = ""+(cl2.get(Calendar.MONTH)+1) + "/" + cl2.get(Calendar.DAY_OF_MONTH) + "/" + cl2.get(Calendar.YEAR) +" 12" 
					+ ":0" + cl2.get(Calendar.MINUTE) + " " + (cl2.get(Calendar.AM_PM) == 0? "AM" : "PM");	
			else
				tomorrow = ""+(cl2.get(Calendar.MONTH)+1) + "/" + cl2.get(Calendar.DAY_OF_MONTH) + "/" + cl2.get(Calendar.YEAR) +" 12" 
					+ ":" + cl2.get(Calendar.MINUTE) + " " + (cl2.get(Calendar.AM_PM) == 0? "AM" : "PM");
			option2_email = tomorrow;
			option2.setText("" + tomorrow);
		} else{
			if(cl2.get(Calendar.MINUTE) >= 0 && cl2.get(Calendar.MINUTE) <= 9)	
				tomorrow = ""+(cl2.get(Calendar.MONTH)+1) + "/" + cl2.get(Calendar.DAY_OF_MONTH) + "/" + cl2.get(Calendar.YEAR) +"  " + cl2.get(Calendar.HOUR)
					+ ":0" + cl2.get(Calendar.MINUTE) + " " + (cl2.get(Calendar.AM_PM) == 0? "AM" : "PM");
			else
				tomorrow = ""+(cl2.get(Calendar.MONTH)+1) + "/" + cl2.get(Calendar.DAY_OF_MONTH) + "/" + cl2.get(Calendar.YEAR) +"  " + cl2.get(Calendar.HOUR)
					+ ":" + cl2.get(Calendar.MINUTE) + " " + (cl2.get(Calendar.AM_PM) == 0? "AM" : "PM");
			option2_email = tomorrow;
			option2.setText("" + tomorrow);
		}
	}
	
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	@Override
	public void onClick(View v) {
	    // Dispatches on the identity of the three views registered in onCreate. Each option view
	    // starts the date picker, which then chains into its time picker.
	    if(v == option1){
	    	DialogFragment newFragment = new DatePickerFragment1();
	        newFragment.show(me.getSupportFragmentManager(), "datePicker");
	    } else if(v == option2){
	    	DialogFragment newFragment = new DatePickerFragment2();
	        newFragment.show(me.getSupportFragmentManager(), "datePicker");
	    } else if(v == sendbutton){
	    	// Addresses the single recipient in FSMA.data.pdata.i.email, and the chooser lets the
	    	// user pick which app sends it.
	    	Intent intent = new Intent(android.content.Intent.ACTION_SEND);
		    	
			    // Set the MIME type
			    intent.setType("text/html");
		        intent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{FSMA.data.pdata.i.email});
			   // Add the message
		        intent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Question From Your App");
		        // The body lists the two option strings, one per line, as last formatted by
		        // updateDateTextViews.
		        String msg = "I would like to set an appointment with you. Either of the following times will work for me:\n";
		        msg += option1_email;
		        msg += "\n";
		        msg += option2_email;
			    intent.putExtra(android.content.Intent.EXTRA_TEXT, msg);

			    startActivity(Intent.createChooser(intent, "Send Email"));
	    }
		}
	
	/**
	 * Date picker for option one, seeded from cl1. On confirm it writes the chosen date into cl1
	 * while keeping its time, refreshes the views, then opens TimePickerFragment1.
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public static class DatePickerFragment1 extends DialogFragment implements DatePickerDialog.OnDateSetListener {		
		
	    @Override
	    public Dialog onCreateDialog(Bundle savedInstanceState) {
	        // Use the first option's date as the default date in the picker
	        int year = cl1.get(Calendar.YEAR); 
	        int month = cl1.get(Calendar.MONTH);
	        int day = cl1.get(Calendar.DAY_OF_MONTH);
	        
	        // Create a new instance of DatePickerDialog and return it
	        return new DatePickerDialog(getActivity(), this, year, month, day);
	    }

	    public void onDateSet(DatePicker view, int year, int month, int day) {
	    	cl1.set(Calendar.YEAR, year);
	    	// DatePickerDialog months are zero-based like Calendar.MONTH, so no conversion is
	    	// needed.
	    	cl1.set(Calendar.MONTH, month);
	    	cl1.set(Calendar.DAY_OF_MONTH, day);
	    	
	    	AppointmentContent ac = AppointmentContent.me;
	    	ac.updateDateTextViews();
	    	
	    	// The time is chosen second so both parts of the option are edited in one flow.
	    	// Cancelling the time dialog keeps the new date with the old time.
	    	DialogFragment newFragment = new TimePickerFragment1();
	        newFragment.show(ac.getSupportFragmentManager(), "timePicker");
	    }
	}
	
	/**
	 * Seeds the dialog with HOUR_OF_DAY (0..23), which matches what onTimeSet returns, whether or
	 * not the dialog shows 24-hour format.
	 */
	public static class TimePickerFragment1 extends DialogFragment
	implements TimePickerDialog.OnTimeSetListener {		
	
		@Override		
		public android.app.Dialog onCreateDialog(Bundle savedInstanceState) {
			// Use the first option's time as the default values for the picker			
			int hour = cl1.get(Calendar.HOUR_OF_DAY);
			int minute = cl1.get(Calendar.MINUTE);

			// Create a new instance of TimePickerDialog and return it			
			return new TimePickerDialog(getActivity(), this, hour, minute,
					DateFormat.is24HourFormat(getActivity()));		
		}

		public void onTimeSet(TimePicker view, int hourOfDay, int minute) {			
			// Setting HOUR_OF_DAY also fixes the HOUR and AM_PM fields that updateDateTextViews
			// reads, e.g. 13 becomes HOUR 1, PM.
			cl1.set(Calendar.HOUR_OF_DAY, hourOfDay);	
			cl1.set(Calendar.MINUTE, minute);
			
			AppointmentContent ac = AppointmentContent.me;
	    	ac.updateDateTextViews();
		}
	}
	
	/**
	 * Same flow as DatePickerFragment1, but it reads and writes cl2 and chains into
	 * TimePickerFragment2.
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public static class DatePickerFragment2 extends DialogFragment implements DatePickerDialog.OnDateSetListener {
	    @Override
	    public Dialog onCreateDialog(Bundle savedInstanceState) {
	        // Use the second option's date as the default date in the picker
	        int year = cl2.get(Calendar.YEAR);
	        int month = cl2.get(Calendar.MONTH);
	        int day = cl2.get(Calendar.DAY_OF_MONTH);

	        // Create a new instance of DatePickerDialog and return it
	        return new DatePickerDialog(getActivity(), this, year, month, day);
	    }

	    public void onDateSet(DatePicker view, int year, int month, int day) {
	    	cl2.set(Calendar.YEAR, year);
	    	cl2.set(Calendar.MONTH, month);
	    	cl2.set(Calendar.DAY_OF_MONTH, day);
	    	
	    	AppointmentContent ac = AppointmentContent.me;
	    	ac.updateDateTextViews();
	    	
	    	DialogFragment newFragment = new TimePickerFragment2();
	        newFragment.show(ac.getSupportFragmentManager(), "timePicker");
	    }
	}
	
	/**
	 * Same as TimePickerFragment1, but it reads and writes cl2.
	 */
	public static class TimePickerFragment2 extends DialogFragment
	implements TimePickerDialog.OnTimeSetListener {		
	
		@Override		
		public android.app.Dialog onCreateDialog(Bundle savedInstanceState) {
			// Use the second option's time as the default values for the picker			
			int hour = cl2.get(Calendar.HOUR_OF_DAY);
			int minute = cl2.get(Calendar.MINUTE);

			// Create a new instance of TimePickerDialog and return it			
			return new TimePickerDialog(getActivity(), this, hour, minute,
					DateFormat.is24HourFormat(getActivity()));		
		}

		public void onTimeSet(TimePicker view, int hourOfDay, int minute) {			
			cl2.set(Calendar.HOUR_OF_DAY, hourOfDay);	
			cl2.set(Calendar.MINUTE, minute);
			
			AppointmentContent ac = AppointmentContent.me;
	    	ac.updateDateTextViews();
		}
	}
	
	
	 @Override
	public void onBackPressed() {
		 // A standalone screen closes itself; when embedded, back handling is passed to the
		 // parent.
		 if(getParent() == null)
			 finish();
		 else
			 getParent().onBackPressed();
	}
}
