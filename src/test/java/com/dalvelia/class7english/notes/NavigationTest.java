/*
 * Starts Html36240 and checks that its action bar uses list navigation with its own entry, index
 * 6, selected, and that nothing is launched at start. The list's entries must match, in order, the
 * label strings named after each declared screen class. Choosing another entry starts that screen,
 * while choosing its own starts nothing.
 */
package com.dalvelia.class7english.notes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/**
 * The action bar's navigation list, which moves between the screens.
 */
@RunWith(RobolectricTestRunner.class)
public class NavigationTest {

	@Test
	public void listsTheScreensAndStartsTheOneChosen() throws Exception {
		ActivityController<Html36240> controller = Robolectric.buildActivity(Html36240.class).setup();
		Html36240 screen = controller.get();
		ActionBar bar = screen.getActionBar();
		assertEquals(ActionBar.NAVIGATION_MODE_LIST, bar.getNavigationMode());
		assertEquals(6, bar.getSelectedNavigationIndex());
		assertNull(shadowOf(screen).getNextStartedActivity());

		Spinner navigation = Screens.find(screen, Spinner.class);
		SpinnerAdapter entries = navigation.getAdapter();
		List<String> declared = Screens.declared();
		assertEquals(27, declared.size());
		assertEquals(declared.size(), entries.getCount());
		for (int i = 0; i < declared.size(); i++) {
			// For example, a class name ending in .Html36237 maps to the string resource
			// Html36237_label.
			String label = declared.get(i).substring(declared.get(i).lastIndexOf('.') + 1) + "_label";
			assertEquals(screen.getString(screen.getResources().getIdentifier(label, "string",
					screen.getPackageName())), entries.getItem(i));
		}
		// The view built for position 6 must be a ScrollingTextView.
		assertTrue(entries.getView(6, null, navigation) instanceof ScrollingTextView);

		// Index 3 maps to Html36237, and idling the looper lets the navigation callback run.
		bar.setSelectedNavigationItem(3);
		ShadowLooper.idleMainLooper();
		assertEquals(Html36237.class.getName(),
				shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
		shadowOf(screen).clearNextStartedActivities();
		bar.setSelectedNavigationItem(6);
		ShadowLooper.idleMainLooper();
		assertNull(shadowOf(screen).getNextStartedActivity());

		// Back from another screen: its own entry is selected again.
		bar.setSelectedNavigationItem(3);
		ShadowLooper.idleMainLooper();
		shadowOf(screen).clearNextStartedActivities();
		// Stopping and restarting the same activity simulates the return from the other screen;
		// the index must move from 3 back to 6 without firing a launch.
		controller.stop().start();
		ShadowLooper.idleMainLooper();
		assertEquals(6, bar.getSelectedNavigationIndex());
		assertNull(shadowOf(screen).getNextStartedActivity());
	}
}
