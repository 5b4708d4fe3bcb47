/*
 * Exercises the app's data cache across launches in one Robolectric sandbox. firstLaunch fills
 * FSMA.data and the cache directory from the sample content. Each test then restarts the content
 * server with changed, stripped or no content, or leaves it stopped, and launches again.
 * imagesShown polls the static data until every image is a downloaded bitmap of its served width,
 * and shownDialog waits for an error dialog.
 */
package com.melraria.CiarlelliCraig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ListView;

import java.io.File;
import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Vector;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/* Jobs 10, 11 and 12: later launches and their refresh, the first launch without the server, the image cache. */
@RunWith(RobolectricTestRunner.class)
public class DataLoadTest {

	/**
	 * Holds the modified copies of stubs/api that tests serve in place of the sample content.
	 */
	@Rule
	public TemporaryFolder temp = new TemporaryFolder();

	/**
	 * Set by firstLaunch, so it stays null in a test that never calls it.
	 */
	File cacheDir;

	@Rule
	public Phone.Serving serving = new Phone.Serving();

	/* The refresh runs on after a later launch: it ends before the next test's launch. */
	@After
	public void settle() {
		// Idles the main looper for 1.5 seconds, so that posts from that refresh run now and not
		// during the next test.
		Phone.settle(1500);
	}

	/* Launches on the sample content and waits until every image is shown. */
	MainScreen firstLaunch() {
		MainScreen main = Phone.launch();
		// Recorded so that a later launch, on a new activity, can be checked against the same
		// directory.
		cacheDir = main.getCacheDir();
		// Phone.launch returns once the main screen is open, while images may still be
		// downloading, hence the separate 30-second wait.
		Phone.waitFor(DataLoadTest::imagesShown, 30000);
		return main;
	}

	/* A copy of the sample content, with the given text replaced in one section. */
	File changedContent(String section, String text, String replacement) throws Exception {
		// Each call makes a new temporary folder, so edits never touch stubs/api itself.
		File api = temp.newFolder();
		ScreensTest.copy(new File("stubs/api"), api);
		File file = new File(api, "1.1/user/ciarlellicraig/" + section);
		// The section is a path under the user's API folder, e.g. "feed" gives
		// 1.1/user/ciarlellicraig/feed. String.replace changes every occurrence of the text, not
		// just the first.
		Files.writeString(file.toPath(), Files.readString(file.toPath()).replace(text, replacement));
		return api;
	}

	static AlertDialog shownDialog() {
		// Robolectric keeps the latest dialog even after it is dismissed, so the check also
		// requires it to be showing.
		Phone.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 30000);
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	static boolean imagesShown() {
		// Expects FSMA.data to be set, so a null value throws here instead of returning false.
		Data data = FSMA.data;
		// Navigation icons only need to be present; any drawable counts.
		for (NavigationData.NavigationItem item : data.ndata.navigationItems)
			if (item.iconSelected == null || item.iconDeselected == null)
				return false;
		// The widths are those the sample images are served at. Zero lets the masthead have any
		// width, since it is scaled to the display.
		boolean shown = served(data.pdata.i.mastheadimg, 0);
		for (TeamData.TeamItem item : data.tdata.teamItems)
			shown &= served(item.img, 60);
		for (ContactData.ContactItem item : data.cdata.contactItems)
			shown &= served(item.img, 96);
		for (FeedData.FeedItem item : data.fdata.feedItems)
			shown &= served(item.thumbnail, 80);
		for (VideoData.VideoItem item : data.vdata.items)
			shown &= served(item.img, 160);
		return shown;
	}

	/* An image of the content server's, of the width that it serves (0: any), not a placeholder or a failed download. */
	static boolean served(Drawable image, int width) {
		// A drawable that is not a BitmapDrawable, or one without a bitmap, fails the check.
		return image instanceof BitmapDrawable && ((BitmapDrawable) image).getBitmap() != null
				&& (width == 0 || ((BitmapDrawable) image).getBitmap().getWidth() == width);
	}

	@Test
	public void firstLaunchWithoutTheServerShowsTheNetworkErrorAndTheNextLaunchStartsAfresh() throws Exception {
		// The server is stopped and the screens cleared, so the splash's download fails as on a
		// first launch without a network.
		ContentServer.stop();
		Phone.closeScreens();
		FSMA splash = Phone.tapIcon();
		AlertDialog dialog = shownDialog();
		assertEquals("Network Error", shadowOf(dialog).getTitle().toString());
		assertTrue(shadowOf(dialog).getMessage().toString().startsWith("Could not download application data."));
		// The failed first download leaves no cache, which is why the next launch still counts as
		// a first load.
		assertFalse(new File(splash.getCacheDir(), "FSMADataCache.dat").exists());
		// Pressing the positive button should close the splash; the wait idles the looper until it
		// is finishing.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Phone.waitFor(splash::isFinishing, 1000);

		ContentServer.start(new File("stubs/api"));
		Phone.launch();
		assertTrue(FSMA.data.jg.thisIsTheFirstLoad);
		assertEquals("Office Closed", FSMA.data.fdata.feedItems.elementAt(0).title);
	}

	@Test
	public void laterLaunchShowsTheCacheThenRefreshesWhatChanged() throws Exception {
		// Fills the cache from the unchanged content before the server is switched to the changed
		// feed.
		firstLaunch();
		ContentServer.start(changedContent("feed", "Office Closed", "Office Closed Early"));
		Phone.tapIcon();
		Phone.nextStarted(30000);
		// The splash hands over with the cached feed, so the first title stays the old one until
		// the refresh lands.
		assertFalse(FSMA.data.jg.thisIsTheFirstLoad);
		assertEquals("Office Closed", FSMA.data.fdata.feedItems.elementAt(0).title);
		// The test only read the started intent, so the main screen is opened by hand.
		Phone.open(new Intent(FSMA.me, MainScreen.class));
		// Kept to show that the refresh replaces only changed sections: the unchanged contact must
		// remain the same object.
		ContactData.ContactItem contact = FSMA.data.cdata.contactItems.elementAt(0);

		ListView feed = (ListView) FeedContent.me.findViewById(R.id.feedlistview);
		// Row zero of the feed list is not a feed item, so the first item sits at row one.
		Phone.waitFor(() -> "Office Closed Early".equals(feed.getAdapter().getItem(1).toString()), 30000);
		assertSame(contact, FSMA.data.cdata.contactItems.elementAt(0));
		// A successful refresh shows no error dialog.
		assertNull(ShadowDialog.getLatestDialog());
		// The cache file holds a serialized Vector whose element three is expected to hold the
		// feed section, now with the changed title.
		try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(new File(cacheDir, "FSMADataCache.dat")))) {
			assertTrue(((Vector<?>) in.readObject()).elementAt(3).toString().contains("Office Closed Early"));
		}
	}

	@Test
	public void laterLaunchWithoutTheServerKeepsTheCachedContent() {
		firstLaunch();
		// Stopping the server after the first launch makes the next launch's refresh fail while
		// the cache still exists.
		ContentServer.stop();
		MainScreen main = Phone.launch();
		AlertDialog dialog = shownDialog();
		assertEquals("Network Error", shadowOf(dialog).getTitle().toString());
		// The message differs from the first-launch error, and the app stays open on the cached
		// feed.
		assertTrue(shadowOf(dialog).getMessage().toString().startsWith("Could not refresh application data."));
		ListView feed = (ListView) FeedContent.me.findViewById(R.id.feedlistview);
		assertEquals("Office Closed", feed.getAdapter().getItem(1).toString());
		assertFalse(main.isFinishing());
	}

	@Test
	public void laterLaunchTakesEveryImageFromTheCache() throws Exception {
		firstLaunch();
		// Lists the cache directory after the first launch, to compare with its listing after a
		// launch that cannot download any image.
		String[] cached = cacheDir.list();
		File jsonOnly = temp.newFolder();
		ScreensTest.copy(new File("stubs/api"), jsonOnly);
		// Removing the img and maps folders leaves only the JSON sections, so any image shown next
		// must come from the cache.
		deleteTree(new File(jsonOnly, "img"));
		deleteTree(new File(jsonOnly, "maps"));
		ContentServer.start(jsonOnly);

		Phone.launch();
		Phone.waitFor(DataLoadTest::imagesShown, 30000);
		// An unchanged listing shows that the later launch added no image files.
		assertEquals(Arrays.asList(cached), Arrays.asList(cacheDir.list()));
	}

	static void deleteTree(File f) {
		// listFiles returns null for a plain file or a missing path, so files are deleted without
		// recursing.
		File[] children = f.listFiles();
		if (children != null)
			for (File child : children)
				deleteTree(child);
		// Children are deleted first, because File.delete fails on a non-empty directory.
		f.delete();
	}
}
