/*
 * Starts Html36234 on fresh preferences and dismisses the About dialog it shows. It then starts
 * Html36250 and checks that no second dialog appears until that screen's About item is clicked.
 */
package com.dalvelia.class7english.notes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * Dialog 0, About: shown on the app's first start only, and by the About item at any time.
 */
@RunWith(RobolectricTestRunner.class)
public class AboutDialogTest {

	@Test
	public void showsOnFirstStartOnlyAndFromTheMenu() {
		Html36234 first = Robolectric.buildActivity(Html36234.class).setup().get();
		AlertDialog about = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(about.isShowing());
		assertEquals(first.getString(R.string.app_name), shadowOf(about).getTitle());
		// Idling the main looper after the click lets the dismissal run before the check.
		about.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertFalse(about.isShowing());

		// The flag written by the first start is still set within this test, so this start adds no
		// dialog and the count stays at 1.
		Html36250 next = Robolectric.buildActivity(Html36250.class).setup().get();
		assertEquals(1, ShadowDialog.getShownDialogs().size());

		assertTrue(shadowOf(next).clickMenuItem(R.id.about));
		assertEquals(2, ShadowDialog.getShownDialogs().size());
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}
}
