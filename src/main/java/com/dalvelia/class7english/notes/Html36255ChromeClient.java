package com.dalvelia.class7english.notes;

import android.webkit.WebChromeClient;

/**
 * Html36255's chrome client. It overrides nothing: setting one is what lets the
 * pages' JavaScript alerts and prompts show.
 */
class Html36255ChromeClient extends WebChromeClient {

	Html36255ChromeClient(Html36255 screen) {
	}
}
