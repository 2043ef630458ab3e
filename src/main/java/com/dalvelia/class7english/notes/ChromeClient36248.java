package com.dalvelia.class7english.notes;

import android.webkit.WebChromeClient;

/**
 * Html36248's chrome client. It overrides nothing: setting one is what lets the
 * pages' JavaScript alerts and prompts show.
 */
class ChromeClient36248 extends WebChromeClient {

	ChromeClient36248(Html36248 screen) {
	}
}
