package com.melraria.CiarlelliCraig;

import android.app.Activity;
import android.app.LocalActivityManager;
import android.app.TabActivity;
import android.content.Intent;
import android.view.Window;
import android.widget.TabHost;

import java.util.HashMap;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivityGroup;
import org.robolectric.shadows.ShadowViewGroup;
import org.robolectric.util.ReflectionHelpers;

/* The host's part of tabs and embedded activities, which Robolectric fakes: the first three let the framework's
   own TabActivity and TabHost run; the last starts each embedded activity under its parent, pauses the one showing
   when another starts or is switched back to, and destroys the one that a new start under its id replaces, as the
   phone does. */
public class HostShadows {

	@Implements(TabActivity.class)
	public static class TabActivityShadow extends ShadowActivityGroup {
	}

	@Implements(TabHost.class)
	public static class TabHostShadow extends ShadowViewGroup {
	}

	@Implements(TabHost.TabSpec.class)
	public static class TabSpecShadow {
	}

	@Implements(LocalActivityManager.class)
	public static class LocalActivityManagerShadow {
		@RealObject
		LocalActivityManager manager;
		/**
		 * Embedded activities keyed by their id; resumed is the one currently showing.
		 */
		final Map<String, ActivityController<? extends Activity>> started = new HashMap<>();
		ActivityController<? extends Activity> resumed;

		@Implementation
		protected Window startActivity(String id, Intent intent) throws ClassNotFoundException {
			ActivityController<? extends Activity> controller = started.get(id);
			// The one being switched back to is left as it is here; it is either resumed again or
			// replaced below.
			if (resumed != null && resumed != controller)
				resumed.pause();
			// filterEquals ignores extras, so only a change of action, data, type, component or
			// category replaces the activity, unless CLEAR_TOP forces it.
			if (controller == null || !intent.filterEquals(controller.getIntent())
					|| (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
				if (controller != null)
					(controller == resumed ? controller.pause() : controller).stop().destroy();
				Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
				controller = Robolectric.buildActivity(type, intent);
				// The parent is read from a private field so that getParent in the embedded
				// activity returns the host.
				Activity parent = ReflectionHelpers.getField(manager, "mParent");
				Shadows.shadowOf(controller.get()).setParent(parent);
				controller.create().start().postCreate(null).resume();
				started.put(id, controller);
			} else
				controller.resume();
			resumed = controller;
			// The host shows this window as the tab's or group's content.
			return controller.get().getWindow();
		}
	}
}
