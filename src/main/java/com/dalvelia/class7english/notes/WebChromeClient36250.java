package com.dalvelia.class7english.notes;

import android.webkit.WebChromeClient;

/**
 * Html36250's chrome client. It overrides nothing: setting one is what lets the
 * pages' JavaScript alerts and prompts show.
 */
class WebChromeClient36250 extends WebChromeClient {

	WebChromeClient36250(Html36250 screen) {
	}
}
