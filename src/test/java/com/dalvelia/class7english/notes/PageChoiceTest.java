/*
 * Checks three cases of which page a screen shows. A recreated Html36238 reopens the page last
 * pushed to its WebView history, and every declared screen saves its view hierarchy state. An
 * Html36259 given a navigation-page extra that climbs out of its asset folder falls back to
 * index.html.
 */
package com.dalvelia.class7english.notes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The page that a screen opens on, where the default page is not the one.
 */
@RunWith(RobolectricTestRunner.class)
public class PageChoiceTest {

	@Test
	public void recreatedScreenRestoresItsHistory() {
		ActivityController<Html36238> controller = Robolectric.buildActivity(Html36238.class).setup();
		shadowOf(Screens.webView(controller.get()))
				.pushEntryToHistory("file:///android_asset/Html36238/other.html");
		// recreate saves the instance state and hands it to a new activity instance, which is then
		// asked for its last loaded URL.
		controller.recreate();
		assertEquals("file:///android_asset/Html36238/other.html",
				shadowOf(Screens.webView(controller.get())).getLastLoadedUrl());
	}

	@Test
	public void everyScreenSavesItsWindowStateBesideItsHistory() throws Exception {
		for (String name : Screens.declared()) {
			Bundle saved = new Bundle();
			Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class)).setup()
					.saveInstanceState(saved);
			// Written by Activity.onSaveInstanceState: the views' and the action bar's state.
			assertNotNull(name, saved.getBundle("android:viewHierarchyState"));
		}
	}

	@Test
	public void pageOutsideItsFolderIsRefused() {
		// Both a forward-slash and a backslash parent step are tried; the page also serves as the
		// assert message, naming the failing case.
		for (String page : new String[] { "/../x.html", "/a\\..\\x.html" }) {
			Html36259 screen = Robolectric.buildActivity(Html36259.class, new Intent()
					.putExtra("com.dalvelia.class7english.notes.NAVIGATION_PAGE", page)).setup().get();
			assertEquals(page, "file:///android_asset/Html36259/index.html",
					shadowOf(Screens.webView(screen)).getLastLoadedUrl());
		}
	}
}
