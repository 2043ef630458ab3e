package com.dalvelia.class7english.notes;

import android.webkit.WebChromeClient;

/**
 * Html36254's chrome client. It overrides nothing: setting one is what lets the
 * pages' JavaScript alerts and prompts show.
 */
class Html36254ChromeClient extends WebChromeClient {

	Html36254ChromeClient(Html36254 screen) {
	}
}
