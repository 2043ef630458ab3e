package com.dalvelia.class7english.notes;

import android.webkit.WebChromeClient;

/**
 * Html36239's chrome client. It overrides nothing: setting one is what lets the
 * pages' JavaScript alerts and prompts show.
 */
class Html36239ChromeClient extends WebChromeClient {

	Html36239ChromeClient(Html36239 screen) {
	}
}
