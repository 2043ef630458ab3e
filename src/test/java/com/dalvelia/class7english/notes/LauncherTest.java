/*
 * Resolves the launch intent that the package manager builds from the manifest, starts that
 * activity class by reflection, and reads the URL its WebView last loaded. The prints log the
 * navigation entries, marking the selected one, and the options menu's titles. Only the class and
 * the page are asserted.
 */
package com.dalvelia.class7english.notes;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.Window;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;

import com.android.internal.view.menu.MenuBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start: runs the manifest's MAIN/LAUNCHER activity and prints what its screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

	@Test
	public void startsOnTheFirstScreensPage() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// Class.forName throws if the named class cannot be found, and asSubclass throws if it is
		// not an Activity, so either case fails the test.
		Activity screen = Robolectric.buildActivity(
				Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
				.setup().get();
		String page = shadowOf(Screens.webView(screen)).getLastLoadedUrl();

		System.out.println("Started: " + launch.getComponent().getClassName());
		System.out.println("Page: " + page);
		Spinner navigation = Screens.find(screen, Spinner.class);
		SpinnerAdapter entries = navigation.getAdapter();
		for (int i = 0; i < entries.getCount(); i++) {
			System.out.println("Navigation: " + entries.getItem(i)
					+ (i == navigation.getSelectedItemPosition() ? " (selected)" : ""));
		}
		// The options menu is built by hand through onCreatePanelMenu so that its items can be
		// read without a real window panel.
		MenuBuilder menu = new MenuBuilder(screen);
		screen.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu);
		for (int i = 0; i < menu.size(); i++) {
			System.out.println("Menu: " + menu.getItem(i).getTitle());
		}

		assertEquals(Html36234.class, screen.getClass());
		assertEquals("file:///android_asset/Html36234/index.html", page);
	}
}
