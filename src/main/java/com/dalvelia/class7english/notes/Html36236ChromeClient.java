package com.dalvelia.class7english.notes;

import android.webkit.WebChromeClient;

/**
 * Html36236's chrome client. It overrides nothing: setting one is what lets the
 * pages' JavaScript alerts and prompts show.
 */
class Html36236ChromeClient extends WebChromeClient {

	Html36236ChromeClient(Html36236 screen) {
	}
}
