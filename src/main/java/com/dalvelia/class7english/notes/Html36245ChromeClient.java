package com.dalvelia.class7english.notes;

import android.webkit.WebChromeClient;

/**
 * Html36245's chrome client. It overrides nothing: setting one is what lets the
 * pages' JavaScript alerts and prompts show.
 */
class Html36245ChromeClient extends WebChromeClient {

	Html36245ChromeClient(Html36245 screen) {
	}
}
