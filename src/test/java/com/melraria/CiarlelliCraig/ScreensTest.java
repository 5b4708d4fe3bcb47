/*
 * Walks each screen after a full Phone.launch on the sample content. It covers the feed, team,
 * contacts, videos and website tabs, and the drawer's disclosure, appointment and website entries.
 * Taps are simulated with performClick and performItemClick. Each outcome is read back as the main
 * screen's title text, as views in the screen shown, or as the next intent the app started,
 * through chooserEmail and assertStarted. The tab screens and their activity groups are reached
 * through their static me and group fields.
 */
package com.melraria.CiarlelliCraig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Calendar;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/* Jobs 3 to 9: each screen as a user reaches it from the main screen, on the sample content. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

	/**
	 * The address that chooserEmail expects in each email chooser it reads.
	 */
	static final String PROFILE_EMAIL = "info@ciarlellicraig.example";

	@Rule
	public TemporaryFolder temp = new TemporaryFolder();

	/**
	 * title() reads from this screen, so each test sets it before calling title().
	 */
	MainScreen main;

	@Rule
	public Phone.Serving serving = new Phone.Serving();

	String title() {
		return ((TextView) main.findViewById(R.id.titleitis)).getText().toString();
	}

	/**
	 * Expects the view with that id to be a TextView or a subclass of it; a Button qualifies.
	 */
	static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	/* The email chooser that a tap opened, and the email in it. */
	static Intent chooserEmail() {
		// Takes the next intent from Robolectric's queue, so an earlier intent that was never
		// taken would be read here instead.
		Intent chooser = Phone.nextStarted(1000);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The email to send travels inside the chooser as its EXTRA_INTENT extra.
		Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, email.getAction());
		assertEquals("text/html", email.getType());
		assertEquals(Arrays.asList(PROFILE_EMAIL), Arrays.asList(email.getStringArrayExtra(Intent.EXTRA_EMAIL)));
		assertEquals("Question From Your App", email.getStringExtra(Intent.EXTRA_SUBJECT));
		return email;
	}

	/**
	 * Passing null asserts that the intent has no data or no type, as for a call.
	 */
	static void assertStarted(String action, String data, String type) {
		Intent intent = Phone.nextStarted(1000);
		assertEquals(action, intent.getAction());
		assertEquals(data, intent.getDataString());
		assertEquals(type, intent.getType());
	}

	@Test
	public void feedShowsTheItemsAndOpensEachKind() {
		main = Phone.launch();
		FeedContent feedList = FeedContent.me;
		ListView list = (ListView) feedList.findViewById(R.id.feedlistview);
		// Four rows for three feed items: row zero comes before the items.
		assertEquals(4, list.getAdapter().getCount());
		View row = list.getAdapter().getView(1, null, list);
		assertEquals("Office Closed", text(row, R.id.feeditem_title));
		// Trimmed, so leading or trailing whitespace in the shown summary does not matter.
		assertEquals("Our office is closed on December 24.", text(row, R.id.feeditem_summary).trim());
		assertEquals("Start early and save often.", text(list.getAdapter().getView(2, null, list), R.id.feeditem_summary).trim());

		// Tapping the masthead should open an email chooser to the profile address.
		FeedContent.me.masthead.performClick();
		chooserEmail();

		// Row three is the video item. Its detail replaces the list inside the feed's activity
		// group, and the title becomes the item's kind.
		list.performItemClick(null, 3, 3);
		assertEquals("Video", title());
		assertEquals("Our look back at the markets this year.", text(FeedActivityGroup.group.body, R.id.feeddetailbody));
		FeedActivityGroup.group.body.findViewById(R.id.feeddetailimg).performClick();
		assertStarted(Intent.ACTION_VIEW, "http://api.mobileapps.example/video/review.mp4", "video/*");

		// Back inside the group returns to the list without destroying the list activity, so the
		// same list view takes the next click.
		FeedActivityGroup.group.onBackPressed();
		assertEquals("Home", title());
		assertFalse(feedList.isDestroyed());
		list.performItemClick(null, 2, 2);
		assertEquals("Article", title());
		// Article and message bodies are HTML loaded into a WebView with loadDataWithBaseURL,
		// which the shadow records.
		WebView web = (WebView) FeedActivityGroup.group.body.findViewById(R.id.feeddetailwebbody);
		assertEquals(View.VISIBLE, web.getVisibility());
		assertEquals("<h1>Saving for College</h1><p>Start early and save often.</p>", shadowOf(web).getLastLoadDataWithBaseURL().data);

		FeedActivityGroup.group.onBackPressed();
		// Each detail needs a back first, so that the list, not the previous detail, takes the
		// click.
		list.performItemClick(null, 1, 1);
		assertEquals("Message", title());
		web = (WebView) FeedActivityGroup.group.body.findViewById(R.id.feeddetailwebbody);
		assertEquals("<p>Our office is <b>closed</b> on December 24.</p>", shadowOf(web).getLastLoadDataWithBaseURL().data);
	}

	@Test
	public void teamCallsAndEmailsItsMembers() {
		main = Phone.launch();
		// Index one is Team, following the tab order checked in AppStartTest.
		main.getTabHost().setCurrentTab(1);
		assertEquals("Team", title());
		ListView list = (ListView) TeamContent.me.findViewById(R.id.teamList);
		assertEquals(2, list.getAdapter().getCount());
		View john = list.getAdapter().getView(0, null, list);
		assertEquals("John Ciarlelli", text(john, R.id.teamitem_name));
		assertEquals("Financial Advisor", text(john, R.id.teamitem_position));
		assertEquals("Call", text(john, R.id.teamitem_callbtn));

		john.findViewById(R.id.teamitem_callbtn).performClick();
		// A call has a tel URI and no type; the number is the first member's phone from the sample
		// content.
		assertStarted(Intent.ACTION_CALL, "tel:5551230001", null);
		Button email = (Button) john.findViewById(R.id.teamitem_emailbtn);
		assertTrue(email.isEnabled());
		email.performClick();
		Intent send = Phone.nextStarted(1000);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals(Arrays.asList("john@ciarlellicraig.example"), Arrays.asList(send.getStringArrayExtra(Intent.EXTRA_EMAIL)));

		View mary = list.getAdapter().getView(1, null, list);
		assertEquals("Mary Craig", text(mary, R.id.teamitem_name));
		// The email button can be disabled, as on the second member's row, while the first
		// member's sends to that member's own address.
		assertFalse(mary.findViewById(R.id.teamitem_emailbtn).isEnabled());
	}

	@Test
	public void disclosureFromTheDrawerShowsItsTextWithLiveLinks() {
		main = Phone.launch();
		((ListView) main.findViewById(R.id.navitemsLV)).performItemClick(null, 2, 2);
		// The drawer tap only queues an intent, and Phone.open builds and sets up the activity it
		// names.
		DisclosureContent disclosure = (DisclosureContent) Phone.open(Phone.nextStarted(1000));
		assertEquals("Disclosure", text(disclosure.getWindow().getDecorView(), R.id.disclosuretitleitis));
		TextView body = (TextView) disclosure.findViewById(R.id.disclosuretext);
		assertTrue(body.getText().toString().startsWith("Securities offered through Example Securities."));
		// The body is a Spanned whose first URL span links to the disclosure page.
		URLSpan[] links = ((Spanned) body.getText()).getSpans(0, body.length(), URLSpan.class);
		assertEquals("http://api.mobileapps.example/site/disclosure.html", links[0].getURL());
		// LinkMovementMethod is what makes those spans respond to taps.
		assertTrue(body.getMovementMethod() instanceof LinkMovementMethod);
	}

	@Test
	public void appointmentProposesTwoTimesThatThePickersChange() {
		main = Phone.launch();
		((ListView) main.findViewById(R.id.navitemsLV)).performItemClick(null, 1, 1);
		AppointmentContent appointment = (AppointmentContent) Phone.open(Phone.nextStarted(1000));
		// The proposals are checked against an hour from now, and the second one a day later than
		// that.
		Calendar inAnHour = Calendar.getInstance();
		inAnHour.add(Calendar.HOUR, 1);
		String option2 = appointment.option2.getText().toString();
		// Calendar.MONTH counts from zero, so one is added to build the prefix; e.g. month 0 and
		// day 15 give "1/15/".
		assertTrue(appointment.option1.getText().toString().startsWith((inAnHour.get(Calendar.MONTH) + 1) + "/" + inAnHour.get(Calendar.DAY_OF_MONTH) + "/"));
		inAnHour.add(Calendar.DAY_OF_MONTH, 1);
		assertTrue(option2.startsWith((inAnHour.get(Calendar.MONTH) + 1) + "/" + inAnHour.get(Calendar.DAY_OF_MONTH) + "/"));

		appointment.option1.performClick();
		// The date picker fragment is shown asynchronously, so the looper is idled until it is
		// found under its tag.
		Phone.waitFor(() -> appointment.getSupportFragmentManager().findFragmentByTag("datePicker") != null, 1000);
		DatePickerDialog date = (DatePickerDialog) ((AppointmentContent.DatePickerFragment1) appointment.getSupportFragmentManager().findFragmentByTag("datePicker")).getDialog();
		// Month 0 is January, so this picks 15 January 2027.
		date.updateDate(2027, 0, 15);
		date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Confirming the date opens the time picker under its own tag.
		Phone.waitFor(() -> appointment.getSupportFragmentManager().findFragmentByTag("timePicker") != null, 1000);
		TimePickerDialog time = (TimePickerDialog) ((AppointmentContent.TimePickerFragment1) appointment.getSupportFragmentManager().findFragmentByTag("timePicker")).getDialog();
		time.updateTime(14, 5);
		time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// 14:05 shows as 2:05 PM: a 12-hour clock with no leading zero, and two spaces between
		// date and time.
		assertEquals("1/15/2027  2:05 PM", appointment.option1.getText().toString());
		// Only the tapped option changes; the second proposal keeps its text.
		assertEquals(option2, appointment.option2.getText().toString());

		appointment.sendbutton.performClick();
		// The body is a fixed sentence followed by option1 and then option2, each on its own line.
		assertEquals("I would like to set an appointment with you. Either of the following times will work for me:\n1/15/2027  2:05 PM\n" + option2,
				chooserEmail().getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void contactDetailShowsTheLocationAndHidesMissingNumbers() {
		main = Phone.launch();
		// Index two is Contacts.
		main.getTabHost().setCurrentTab(2);
		ListView list = (ListView) ContactContent.me.findViewById(R.id.contactlistview);
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("Head Office", text(row, R.id.contactitem_title));
		assertEquals("100 Oak Avenue, Springfield", text(row, R.id.contactitem_summary));

		// Row one is the downtown office, whose detail shows a main phone and hides the toll-free
		// and mobile rows.
		list.performItemClick(null, 1, 1);
		assertEquals("Downtown Office", title());
		View detail = ContactActivityGroup.group.body;
		assertEquals("200 Main Street, Springfield", text(detail, R.id.contactdetailaddress));
		// The map image only has to be set; its size is not checked.
		assertNotNull(((ImageView) detail.findViewById(R.id.map)).getDrawable());
		assertEquals(View.VISIBLE, detail.findViewById(R.id.contactdetailphone).getVisibility());
		assertEquals(View.GONE, detail.findViewById(R.id.contactdetailtollfree).getVisibility());
		assertEquals(View.GONE, detail.findViewById(R.id.contactdetailmobile).getVisibility());

		detail.findViewById(R.id.contactdetailphone).performClick();
		assertStarted(Intent.ACTION_CALL, "tel:5551230200", null);
		detail.findViewById(R.id.contactdetailemail).performClick();
		chooserEmail();
		// The geo URI centres on the office's coordinates at zoom 10 and labels the pin with the
		// URL-encoded address, a space becoming %20 and a comma %2C.
		String geo = "geo:39.7990,-89.6440?z=10&q=39.7990,-89.6440(200%20Main%20Street%2C%20Springfield)";
		detail.findViewById(R.id.contactdetailaddress).performClick();
		assertStarted(Intent.ACTION_VIEW, geo, null);
		// The map image and the address open the same location.
		detail.findViewById(R.id.map).performClick();
		assertStarted(Intent.ACTION_VIEW, geo, null);

		ContactActivityGroup.group.onBackPressed();
		// Read again from ContactContent.me after back, so the click goes to the list the group
		// shows now.
		list = (ListView) ContactContent.me.findViewById(R.id.contactlistview);
		list.performItemClick(null, 0, 0);
		detail = ContactActivityGroup.group.body;
		assertEquals("Head Office", title());
		// The head office has the toll-free and mobile numbers that the downtown office lacks.
		detail.findViewById(R.id.contactdetailtollfree).performClick();
		assertStarted(Intent.ACTION_CALL, "tel:8005550100", null);
		detail.findViewById(R.id.contactdetailmobile).performClick();
		assertStarted(Intent.ACTION_CALL, "tel:5551230101", null);
	}

	@Test
	public void videosShowOneRowPerTopicAndPlayTheVideo() {
		main = Phone.launch();
		main.getTabHost().setCurrentTab(3);
		assertEquals("Videos", title());
		ListView list = (ListView) VideoContent.me.findViewById(R.id.videoList);
		// Two rows, one per topic, each holding that topic's videos side by side.
		assertEquals(2, list.getAdapter().getCount());
		View markets = list.getAdapter().getView(0, null, list);
		assertEquals("Markets", text(markets, R.id.topictitle));
		LinearLayout videos = (LinearLayout) markets.findViewById(R.id.mainrowcontent);
		assertEquals(2, videos.getChildCount());
		// Each video is a TableLayout whose first row holds the thumbnail and whose second holds
		// the title.
		TableLayout last = (TableLayout) videos.getChildAt(1);
		TextView lastTitle = (TextView) ((TableRow) last.getChildAt(1)).getChildAt(0);
		assertEquals("Rates and Bonds", lastTitle.getText().toString());
		// The title's maximum width equals the thumbnail's layout width, so a long title wraps
		// under its image.
		assertEquals(((ViewGroup) last.getChildAt(0)).getChildAt(0).getLayoutParams().width, lastTitle.getMaxWidth());
		assertEquals("Planning", text(list.getAdapter().getView(1, null, list), R.id.topictitle));

		((ViewGroup) last.getChildAt(0)).getChildAt(0).performClick();
		// Tapping the thumbnail opens the video's detail inside the video group.
		assertEquals("Video", title());
		View detail = VideoActivityGroup.group.body;
		assertEquals("Rates and Bonds", text(detail, R.id.videodetailtitle));
		assertEquals("What rising rates mean for bonds.", text(detail, R.id.videodetailbody));
		detail.findViewById(R.id.videodetailimg).performClick();
		assertStarted(Intent.ACTION_VIEW, "http://api.mobileapps.example/video/v3.mp4", "video/*");

		VideoActivityGroup.group.onBackPressed();
		assertEquals("Videos", title());
		// After back, the group's content view again shows the same list view object that it
		// keeps.
		assertEquals(VideoActivityGroup.group.list, ((ViewGroup) VideoActivityGroup.group.findViewById(android.R.id.content)).getChildAt(0));
	}

	@Test
	public void webLinkLoadsItsUrlInATabAndFromTheDrawer() throws Exception {
		main = Phone.launch();
		// Index four is Website.
		main.getTabHost().setCurrentTab(4);
		assertEquals("Website", title());
		WebView web = (WebView) WebBrowser.me.findViewById(R.id.thewebview);
		assertEquals("http://api.mobileapps.example/site/index.html", shadowOf(web).getLastLoadedUrl());

		/* a new install, whose navigation has the same item sixth, so that the drawer lists it */
		File api = temp.newFolder("api");
		copy(new File("stubs/api"), api);
		File navigation = new File(api, "1.1/user/ciarlellicraig/mobile/navigation");
		// Sequence 5 becomes 9 before 6 becomes 5; the reverse order would turn both into 5 and
		// then both into 9.
		Files.writeString(navigation.toPath(), Files.readString(navigation.toPath())
				.replace("\"Sequence\": 5", "\"Sequence\": 9").replace("\"Sequence\": 6", "\"Sequence\": 5"));
		ContentServer.start(api);
		// Deleting the cache makes the next launch a first load, which reads the changed
		// navigation from the server.
		new File(main.getCacheDir(), "FSMADataCache.dat").delete();
		main = Phone.launch();
		ListView drawer = (ListView) main.findViewById(R.id.navitemsLV);
		assertEquals("Website", drawer.getAdapter().getItem(2).toString());
		drawer.performItemClick(null, 2, 2);
		// From the drawer the website opens as its own activity with its own title bar, loading
		// the same URL as the tab.
		WebBrowser browser = (WebBrowser) Phone.open(Phone.nextStarted(1000));
		assertEquals("Website", text(browser.getWindow().getDecorView(), R.id.webtitleitis));
		assertEquals("http://api.mobileapps.example/site/index.html", shadowOf((WebView) browser.findViewById(R.id.thewebview)).getLastLoadedUrl());
	}

	static void copy(File from, File to) throws Exception {
		// listFiles returns null when from is not a directory, which makes this loop throw.
		for (File f : from.listFiles()) {
			File target = new File(to, f.getName());
			if (f.isDirectory()) {
				// Directories are created before recursing. Files.copy without options throws if
				// the target file exists, so the destination must not already hold the files.
				target.mkdirs();
				copy(f, target);
			} else
				Files.copy(f.toPath(), target.toPath());
		}
	}
}
