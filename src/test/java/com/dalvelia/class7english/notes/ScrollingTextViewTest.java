/*
 * Checks under Robolectric that a ScrollingTextView still reports itself focused after an EditText
 * in the same layout has taken focus.
 */
package com.dalvelia.class7english.notes;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScrollingTextViewTest {

	@Test
	public void staysFocusedWhileAnotherViewHoldsFocus() {
		// A bare Activity keeps the app's own screens out of the test, and setup() drives it
		// through its lifecycle so the content view is live.
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		LinearLayout layout = new LinearLayout(activity);
		ScrollingTextView title = new ScrollingTextView(activity, null);
		EditText other = new EditText(activity);
		layout.addView(title);
		layout.addView(other);
		activity.setContentView(layout);
		// Asserting the request succeeded shows the EditText really holds focus, so the next check
		// is not passing simply because focus never moved.
		assertTrue(other.requestFocus());
		assertTrue(title.isFocused());
	}
}
