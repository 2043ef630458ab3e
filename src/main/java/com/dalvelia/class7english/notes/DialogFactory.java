package com.dalvelia.class7english.notes;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

/**
 * Builds dialog 0, the About dialog, for every screen.
 */
final class DialogFactory {

	private DialogFactory() {
	}

	static Dialog create(Activity activity) {
		return new AlertDialog.Builder(activity)
				.setTitle(R.string.app_name)
				.setMessage(R.string.about_message)
				.setPositiveButton(android.R.string.ok, null)
				.create();
	}

	/** Nothing in the dialog changes between showings, so this changes nothing. */
	static void prepare(Dialog dialog) {
	}
}
