/* Stand-in for Urban Airship's push library (not served by any registry): takeOff records the application; no push service is reached. */
package com.urbanairship;

import android.app.Application;

public class UAirship {

	static Application application;
	static AirshipConfigOptions options;

	public static void takeOff(Application app, AirshipConfigOptions configOptions) {
		application = app;
		options = configOptions;
		Logger.info("UAirship takeOff");
	}
}
