package com.dalvelia.class7english.notes;

import android.webkit.WebChromeClient;

/**
 * Html36237's chrome client. It overrides nothing: setting one is what lets the
 * pages' JavaScript alerts and prompts show.
 */
class Html36237ChromeClient extends WebChromeClient {

	Html36237ChromeClient(Html36237 screen) {
	}
}
