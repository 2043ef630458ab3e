package com.dalvelia.class7english.notes;

import android.webkit.WebChromeClient;

/**
 * Html36256's chrome client. It overrides nothing: setting one is what lets the
 * pages' JavaScript alerts and prompts show.
 */
class Html36256ChromeClient extends WebChromeClient {

	Html36256ChromeClient(Html36256 screen) {
	}
}
