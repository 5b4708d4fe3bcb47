package com.melraria.CiarlelliCraig;

import android.app.Activity;
import android.os.Bundle;

/**
 * Shows the templayout layout and does nothing else.
 */
public class Intro extends Activity {
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.templayout);
	}

}
