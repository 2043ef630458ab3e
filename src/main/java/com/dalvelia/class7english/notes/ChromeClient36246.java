package com.dalvelia.class7english.notes;

import android.webkit.WebChromeClient;

/**
 * Html36246's chrome client. It overrides nothing: setting one is what lets the
 * pages' JavaScript alerts and prompts show.
 */
class ChromeClient36246 extends WebChromeClient {

	ChromeClient36246(Html36246 screen) {
	}
}
