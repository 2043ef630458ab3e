package com.dalvelia.class7english.notes;

import android.webkit.WebChromeClient;

/**
 * Html36244's chrome client. It overrides nothing: setting one is what lets the
 * pages' JavaScript alerts and prompts show.
 */
class Html36244ChromeClient extends WebChromeClient {

	Html36244ChromeClient(Html36244 screen) {
	}
}
