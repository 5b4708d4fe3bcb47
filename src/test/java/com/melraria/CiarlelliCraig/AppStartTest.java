/*
 * Drives the app under Robolectric as a phone would. Phone.tapIcon or Phone.launch starts the
 * splash, and Phone.nextStarted idles the main looper until the app starts its next activity. The
 * tests then check the screens and the static FSMA.data that the download filled. The
 * Phone.Serving rule starts the content server on stubs/api before each test and stops it after,
 * so each launch downloads the same sample sections.
 */
package com.melraria.CiarlelliCraig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ListView;
import android.widget.TabWidget;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/* Jobs 1 and 2: the first launch, and the main screen that it hands over to. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

	/**
	 * Because the rule stops the server after each test, a test that stops it early affects only
	 * itself.
	 */
	@Rule
	public Phone.Serving serving = new Phone.Serving();

	@Test
	@Config(qualifiers = "xhdpi")
	public void firstLaunchDownloadsTheSectionsAndHandsOverToTheMainScreen() {
		// Clears the load error flags that an earlier test in the same sandbox may have left, then
		// builds the splash through its full setup.
		FSMA splash = Phone.tapIcon();
		TextView loading = (TextView) splash.findViewById(R.id.myLoadingText);
		assertEquals(View.VISIBLE, loading.getVisibility());
		assertEquals("Loading...", loading.getText().toString());
		// A fresh sandbox has no cache file yet, so its creation below shows that the download was
		// written to disk.
		File cache = new File(splash.getCacheDir(), "FSMADataCache.dat");
		assertFalse(cache.exists());

		// Waits up to 30 seconds, idling the main looper so that the background threads' posts
		// run, for the splash to start the next activity.
		Intent next = Phone.nextStarted(30000);
		assertEquals(MainScreen.class.getName(), next.getComponent().getClassName());
		assertTrue(cache.exists());
		assertFalse(InitialBackgroundTask.FIRST_LOAD_ERROR);
		// These values come from the stubs/api sample content, so editing those files changes the
		// expected counts and names.
		assertEquals(7, FSMA.data.ndata.navigationItems.size());
		assertEquals("Head Office", FSMA.data.cdata.contactItems.elementAt(0).name);
		assertEquals("John Ciarlelli", FSMA.data.tdata.teamItems.elementAt(0).name);
		assertEquals("info@ciarlellicraig.example", FSMA.data.pdata.i.email);
		// The masthead bitmap is expected to be scaled to the display width, which the xhdpi
		// qualifier fixes for this test.
		assertEquals(splash.getWindowManager().getDefaultDisplay().getWidth(), ((BitmapDrawable) FSMA.data.pdata.i.mastheadimg).getBitmap().getWidth());
	}

	/* After the process was ended, the phone reopens the main screen, with no data loaded. */
	@Test
	public void mainScreenWithoutDataHandsOverToTheSplash() {
		// The screens' statics and the error flags are cleared before FSMA.data is nulled, so the
		// main screen starts as it would in a new process with nothing loaded.
		Phone.closeScreens();
		Phone.newProcess();
		FSMA.data = null;
		// setup() runs create, start and resume. The main screen is expected to finish itself
		// during these and start the splash in its place.
		MainScreen main = Robolectric.buildActivity(MainScreen.class).setup().get();
		assertTrue(main.isFinishing());
		assertEquals(FSMA.class.getName(), Phone.nextStarted(1000).getComponent().getClassName());
	}

	@Test
	public void mainScreenShowsTheTabsInSequenceOrderAndTheDrawer() {
		MainScreen main = Phone.launch();
		TabWidget tabs = main.getTabHost().getTabWidget();
		// Reads each tab's title in index order, which should follow the navigation items'
		// sequence.
		List<String> titles = new ArrayList<String>();
		for (int i = 0; i < tabs.getTabCount(); i++)
			titles.add(((TextView) tabs.getChildTabViewAt(i).findViewById(android.R.id.title)).getText().toString());
		// The five tabs and the drawer's two items make up the seven navigation items.
		assertEquals(Arrays.asList("Home", "Team", "Contacts", "Videos", "Website"), titles);
		assertEquals(0, main.getTabHost().getCurrentTab());
		assertEquals("Home", ((TextView) main.findViewById(R.id.titleitis)).getText().toString());

		ListView drawer = (ListView) main.findViewById(R.id.navitemsLV);
		// The count includes the header row at position zero, whose view is a plain TextView
		// rather than an item.
		assertEquals(3, drawer.getAdapter().getCount());
		assertEquals("Additional Tools", ((TextView) drawer.getAdapter().getView(0, null, drawer)).getText().toString());
		assertEquals("Appointment", drawer.getAdapter().getItem(1).toString());
		assertEquals("Disclosure", drawer.getAdapter().getItem(2).toString());

		// Position two is the Disclosure row, which starts its own activity rather than switching
		// tab.
		drawer.performItemClick(null, 2, 2);
		assertEquals(DisclosureContent.class.getName(), Phone.nextStarted(1000).getComponent().getClassName());

		// The title bar follows the current tab in both directions.
		main.getTabHost().setCurrentTab(1);
		assertEquals("Team", ((TextView) main.findViewById(R.id.titleitis)).getText().toString());
		main.getTabHost().setCurrentTab(0);
		assertEquals("Home", ((TextView) main.findViewById(R.id.titleitis)).getText().toString());
	}

	@Test
	public void backAsksBeforeClosingAndNoKeepsTheAppOpen() {
		MainScreen main = Phone.launch();
		main.onBackPressed();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals("Are you sure you want to close this application?", shadowOf(dialog).getMessage().toString());

		// Declining must leave both the main screen and the splash, reachable as FSMA.me, running.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// Idles the looper until the dialog has gone, then checks that nothing is finishing.
		Phone.waitFor(() -> !dialog.isShowing(), 1000);
		assertFalse(main.isFinishing());
		assertFalse(FSMA.me.isFinishing());
	}
}
