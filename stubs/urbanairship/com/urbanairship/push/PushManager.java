/* Stand-in for Urban Airship's push library (not served by any registry): keeps the app's intent receiver; no push
   service registers this device, so it has no APID, shows no notification and sends nothing. */
package com.urbanairship.push;

import android.content.BroadcastReceiver;

public class PushManager {

	public static final String ACTION_NOTIFICATION_OPENED = "com.urbanairship.push.NOTIFICATION_OPENED";

	private static final PushManager instance = new PushManager();

	Class<? extends BroadcastReceiver> intentReceiver;

	public static PushManager shared() {
		return instance;
	}

	public static void enablePush() {
	}

	public void setNotificationBuilder(CustomPushNotificationBuilder builder) {
	}

	public void setIntentReceiver(Class<? extends BroadcastReceiver> receiver) {
		intentReceiver = receiver;
	}

	public String getAPID() {
		return null;
	}
}
