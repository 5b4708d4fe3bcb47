package com.melraria.CiarlelliCraig;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import java.io.File;
import java.util.function.BooleanSupplier;

import org.junit.rules.ExternalResource;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/* The host's part of a launch: the lifecycle, starting the activity that the app hands over to, the main looper. */
class Phone {

	/* Serves the sample content during each test. */
	static class Serving extends ExternalResource {
		@Override
		protected void before() throws Exception {
			// The relative path resolves against the working directory, the project root under
			// mvn.
			ContentServer.start(new File("stubs/api"));
		}

		@Override
		protected void after() {
			ContentServer.stop();
		}
	}

	/* The app's statics outlive a test in Robolectric's sandbox: a launch starts without the last one's errors. The
	   screens' statics stay, for the last launch's threads, which still post to them, to find. */
	static void newProcess() {
		// Runs what the last launch already posted first, so that it does not run during this
		// launch.
		shadowOf(Looper.getMainLooper()).idle();
		// These error flags are static, so a failure in one test would otherwise carry into the
		// next.
		InitialBackgroundTask.FIRST_LOAD_ERROR = false;
		DataReloadBackgroundTask.RE_LOAD_ERROR = false;
	}

	/* Lets the app's background threads post what they are about to, and the main looper run it. */
	static void settle(long millis) {
		long settled = System.currentTimeMillis() + millis;
		// The timeout is one second longer than the wait itself, so it never fires before the
		// deadline.
		waitFor(() -> System.currentTimeMillis() > settled, millis + 1000);
	}

	/* A new process has no screen open for a launch's threads to refresh. */
	static void closeScreens() {
		// 200 ms lets the last launch's threads post before the screens they would refresh are
		// cleared.
		settle(200);
		FeedContent.me = null;
		TeamContent.me = null;
		DisclosureContent.me = null;
		ContactContent.me = null;
		VideoContent.me = null;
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
		// A one-element array carries the intent out of the lambda, which can only capture an
		// effectively final local.
		Intent[] started = new Intent[1];
		// getNextStartedActivity removes the intent it returns, so each call yields a later start.
		waitFor(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null, timeoutMillis);
		return started[0];
	}

	static Activity open(Intent intent) {
		try {
			Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
			return Robolectric.buildActivity(type, intent).setup().get();
		} catch (ClassNotFoundException e) {
			// An intent naming a class that does not exist fails the test.
			throw new AssertionError(e);
		}
	}

	static void waitFor(BooleanSupplier condition, long timeoutMillis) {
		long end = System.currentTimeMillis() + timeoutMillis;
		while (!condition.getAsBoolean()) {
			// The condition is tested before the clock, so one that already holds never times out.
			if (System.currentTimeMillis() > end)
				throw new AssertionError("timed out");
			// Background threads post to the main looper, which Robolectric runs only when it is
			// idled.
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		// Runs whatever became pending while the condition turned true.
		shadowOf(Looper.getMainLooper()).idle();
	}
}
