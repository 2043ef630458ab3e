package com.dalvelia.class7english.notes;

import android.app.Activity;
import android.util.Log;

/**
 * Screen-session hooks. The app ships no analytics service, so each one only writes a line to the
 * log.
 */
final class ActivityTitleHelper {

	private static final String TAG = "ActivityTitleHelper";

	private ActivityTitleHelper() {
	}

	static void onCreate(Activity activity) {
		Log.i(TAG, "created: " + activity.getTitle());
	}

	static void onStart(Activity activity, String screenType) {
		Log.i(TAG, "started " + screenType + ": " + activity.getTitle());
	}

	static void onStop(Activity activity) {
		Log.i(TAG, "stopped: " + activity.getTitle());
	}
}
