package com.dalvelia.class7english.notes;

import android.webkit.WebChromeClient;

/**
 * Html36252's chrome client. It overrides nothing: setting one is what lets the
 * pages' JavaScript alerts and prompts show.
 */
class WebChromeClient36252 extends WebChromeClient {

	WebChromeClient36252(Html36252 screen) {
	}
}
