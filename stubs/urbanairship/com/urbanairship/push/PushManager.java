/* Stand-in for Urban Airship's push library (not served by any registry): holds the app's notification builder and
   intent receiver; no push service registers this device, so it has no APID and sends nothing. */
package com.urbanairship.push;

import android.content.BroadcastReceiver;

public class PushManager {

	public static final String ACTION_NOTIFICATION_OPENED = "com.urbanairship.push.NOTIFICATION_OPENED";

	private static final PushManager instance = new PushManager();

	CustomPushNotificationBuilder notificationBuilder;
	Class<? extends BroadcastReceiver> intentReceiver;
	boolean pushEnabled;

	public static PushManager shared() {
		return instance;
	}

	public static void enablePush() {
		instance.pushEnabled = true;
	}

	public void setNotificationBuilder(CustomPushNotificationBuilder builder) {
		notificationBuilder = builder;
	}

	public void setIntentReceiver(Class<? extends BroadcastReceiver> receiver) {
		intentReceiver = receiver;
	}

	public String getAPID() {
		return null;
	}
}
