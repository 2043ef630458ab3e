package com.dalvelia.class7english.notes;

import android.webkit.WebChromeClient;

/**
 * Html36234's chrome client. It overrides nothing: setting one is what lets the
 * pages' JavaScript alerts and prompts show.
 */
class Html36234ChromeClient extends WebChromeClient {

	Html36234ChromeClient(Html36234 screen) {
	}
}
