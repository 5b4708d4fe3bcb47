/*
 * Checks three entry points beside the normal launch: a notification opened through the push
 * library's receiver, the splash's options menu and the Intro screen. Only the notification test
 * launches the app first, and after that launch the push library is expected to hold the app's
 * receiver class.
 */
package com.melraria.CiarlelliCraig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.urbanairship.push.PushManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.util.ReflectionHelpers;

/* Jobs 13, 14 and 15: push notifications, the splash's menu, Intro. */
@RunWith(RobolectricTestRunner.class)
public class PushAndMenuTest {

	@Rule
	public Phone.Serving serving = new Phone.Serving();

	@Test
	public void openingANotificationStartsTheApp() throws Exception {
		Phone.launch();
		// Reads the receiver class that the push library keeps in a private field.
		Class<?> receiver = ReflectionHelpers.getField(PushManager.shared(), "intentReceiver");
		assertEquals(IntentReceiver.class, receiver);

		/* the push service's part: it broadcasts the opened notification to the app's receiver */
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(PushManager.ACTION_NOTIFICATION_OPENED).setClass(RuntimeEnvironment.getApplication(), receiver));
		Intent started = Phone.nextStarted(1000);
		assertEquals(FSMA.class.getName(), started.getComponent().getClassName());
		// An activity started from a receiver's context, which is not an activity, needs
		// FLAG_ACTIVITY_NEW_TASK.
		assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
	}

	@Test
	public void splashMenuShowsSettings() {
		// Only create runs; the menu is built by calling onCreateOptionsMenu directly on a
		// RoboMenu.
		FSMA splash = Robolectric.buildActivity(FSMA.class).create().get();
		RoboMenu menu = new RoboMenu(splash);
		assertTrue(splash.onCreateOptionsMenu(menu));
		assertEquals(1, menu.size());
		assertEquals("Settings", menu.findItem(R.id.menu_settings).getTitle().toString());
	}

	@Test
	public void introShowsItsLayout() {
		Intro intro = Robolectric.buildActivity(Intro.class).setup().get();
		// The first child of the content view is the root of the layout that Intro sets.
		assertTrue(((ViewGroup) intro.findViewById(android.R.id.content)).getChildAt(0) instanceof LinearLayout);
	}
}
