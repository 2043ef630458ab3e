package com.dalvelia.class7english.notes;

import android.app.Activity;
import android.widget.LinearLayout;

/**
 * Lifecycle hooks that every screen calls. LayoutMode.NONE, the only mode, attaches nothing to the
 * content layout, so the hooks have nothing to act on and their bodies stay empty.
 */
final class ActivityLifecycleHelper {

	private ActivityLifecycleHelper() {
	}

	static void attach(Activity activity, LinearLayout contentLayout, LayoutMode mode) {
	}

	static void onStart(Activity activity) {
	}

	static void onResume(Activity activity) {
	}

	static void onPause(Activity activity) {
	}

	static void onStop(Activity activity) {
	}

	static void onDestroy(Activity activity) {
	}

	static void onBackPressed(Activity activity) {
	}
}
