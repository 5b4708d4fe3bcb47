/* Stand-in for Urban Airship's push library (not served by any registry): takeOff only logs; no push service is reached. */
package com.urbanairship;

import android.app.Application;

public class UAirship {

	public static void takeOff(Application app, AirshipConfigOptions configOptions) {
		Logger.info("UAirship takeOff");
	}
}
