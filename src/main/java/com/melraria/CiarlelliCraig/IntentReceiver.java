/*
 * Reacts only to the push library's notification-opened broadcast by starting the FSMA activity,
 * and ignores every other action.
 */
package com.melraria.CiarlelliCraig;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.urbanairship.push.PushManager;

public class IntentReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		if (PushManager.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
			Intent launch = new Intent(context, FSMA.class);
			// Starting an activity from a receiver's non-activity context requires the new-task
			// flag.
			launch.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(launch);
		}
	}
}
