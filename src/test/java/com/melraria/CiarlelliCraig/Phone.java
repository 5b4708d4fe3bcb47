package com.melraria.CiarlelliCraig;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/* The host's part of a launch: the lifecycle, starting the activity that the app hands over to, the main looper. */
class Phone {

	/* The app's statics outlive a test in Robolectric's sandbox: a launch starts from a new process's state. */
	static void newProcess() {
		shadowOf(Looper.getMainLooper()).idle();
		FSMA.me = null;
		FSMA.data = null;
		MainScreen.me = null;
		FeedContent.me = null;
		TeamContent.me = null;
		DisclosureContent.me = null;
		ContactContent.me = null;
		VideoContent.me = null;
		WebBrowser.me = null;
		AppointmentContent.me = null;
		FeedActivityGroup.group = null;
		ContactActivityGroup.group = null;
		VideoActivityGroup.group = null;
		InitialBackgroundTask.FIRST_LOAD_ERROR = false;
		DataReloadBackgroundTask.RE_LOAD_ERROR = false;
	}

	static FSMA tapIcon() {
		newProcess();
		return Robolectric.buildActivity(FSMA.class).setup().get();
	}

	/* Launches the app and returns the main screen that the splash hands over to. */
	static MainScreen launch() {
		tapIcon();
		return (MainScreen) open(nextStarted(30000));
	}

	/* Waits for the app to start an activity, idling the main looper meanwhile. */
	static Intent nextStarted(long timeoutMillis) {
		Intent[] started = new Intent[1];
		waitFor(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null, timeoutMillis);
		return started[0];
	}

	static Activity open(Intent intent) {
		try {
			Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
			return Robolectric.buildActivity(type, intent).setup().get();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	static void waitFor(BooleanSupplier condition, long timeoutMillis) {
		long end = System.currentTimeMillis() + timeoutMillis;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end)
				throw new AssertionError("timed out");
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
	}
}
