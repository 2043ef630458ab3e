package com.dalvelia.class7english.notes;

import android.webkit.WebChromeClient;

/**
 * Html36238's chrome client. It overrides nothing: setting one is what lets the
 * pages' JavaScript alerts and prompts show.
 */
class Html36238ChromeClient extends WebChromeClient {

	Html36238ChromeClient(Html36238 screen) {
	}
}
