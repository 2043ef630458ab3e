package com.dalvelia.class7english.notes;

import android.webkit.WebChromeClient;

/**
 * Html36249's chrome client. It overrides nothing: setting one is what lets the
 * pages' JavaScript alerts and prompts show.
 */
class ChromeClient36249 extends WebChromeClient {

	ChromeClient36249(Html36249 screen) {
	}
}
