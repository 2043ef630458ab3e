/*
 * Reads one boolean from the default shared preferences; while it is unset or false, the code sets
 * it to true and shows dialog 0 on the given activity.
 */
package com.dalvelia.class7english.notes;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Shows the About dialog, dialog 0, on the app's first start only.
 */
final class StartupHelper {

	private static final String STARTED_BEFORE = "startedBefore";

	private StartupHelper() {
	}

	static void run(Activity activity) {
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
		// The default of false makes a fresh install take this branch.
		if (!preferences.getBoolean(STARTED_BEFORE, false)) {
			preferences.edit().putBoolean(STARTED_BEFORE, true).commit();
			activity.showDialog(0);
		}
	}
}
