package com.dalvelia.class7english.notes;

import android.webkit.WebChromeClient;

/**
 * Html36242's chrome client. It overrides nothing: setting one is what lets the
 * pages' JavaScript alerts and prompts show.
 */
class Html36242ChromeClient extends WebChromeClient {

	Html36242ChromeClient(Html36242 screen) {
	}
}
