/* Stand-in for Urban Airship's push library (not served by any registry): its logger, writing to android.util.Log. */
package com.urbanairship;

import android.util.Log;

public class Logger {

	public static int logLevel = Log.INFO;

	public static void info(String message) {
		if (logLevel <= Log.INFO)
			Log.i("UrbanAirship", message);
	}
}
