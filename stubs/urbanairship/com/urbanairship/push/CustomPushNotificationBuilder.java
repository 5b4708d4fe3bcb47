/* Stand-in for Urban Airship's push library (not served by any registry): the notification layout that MainScreen sets. */
package com.urbanairship.push;

/**
 * Fields only; the library's builder also builds notifications from them.
 */
public class CustomPushNotificationBuilder {

	public int statusBarIconDrawableId;
	public int layout;
	public int layoutIconDrawableId;
	public int layoutIconId;
	public int layoutSubjectId;
	public int layoutMessageId;
}
