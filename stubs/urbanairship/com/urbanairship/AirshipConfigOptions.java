/* Stand-in for Urban Airship's push library (not served by any registry): the config options that MainScreen loads. */
package com.urbanairship;

import android.content.Context;

public class AirshipConfigOptions {

	public static AirshipConfigOptions loadDefaultOptions(Context context) {
		return new AirshipConfigOptions();
	}
}
