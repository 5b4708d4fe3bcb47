/*
 * Launches the app against the sample content and prints its title, each tab, the drawer rows and
 * the feed rows, asserting nothing.
 */
package com.melraria.CiarlelliCraig;

import android.widget.ListView;
import android.widget.TabWidget;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/* The start: `mvn -B test -Dtest=Launch` serves stubs/api, launches the app as a phone does and prints its main screen. */
@RunWith(RobolectricTestRunner.class)
public class Launch {

	@Rule
	public Phone.Serving serving = new Phone.Serving();

	@Test
	public void launch() {
		MainScreen main = Phone.launch();
		System.out.println("Title: " + ((TextView) main.findViewById(R.id.titleitis)).getText());
		TabWidget tabs = main.getTabHost().getTabWidget();
		for (int i = 0; i < tabs.getTabCount(); i++)
			System.out.println("Tab: " + ((TextView) tabs.getChildTabViewAt(i).findViewById(android.R.id.title)).getText());
		ListView drawer = (ListView) main.findViewById(R.id.navitemsLV);
		for (int i = 0; i < drawer.getAdapter().getCount(); i++)
			System.out.println("Drawer: " + (i == 0 ? "[" + ((TextView) drawer.getAdapter().getView(0, null, drawer)).getText() + "]" : drawer.getAdapter().getItem(i)));
		ListView feed = (ListView) FeedContent.me.findViewById(R.id.feedlistview);
		// Starts at one because row zero of the feed list is not a feed item.
		for (int i = 1; i < feed.getAdapter().getCount(); i++)
			System.out.println("Feed: " + feed.getAdapter().getItem(i));
	}
}
