package com.dalvelia.class7english.notes;

import android.webkit.WebChromeClient;

/**
 * Html36243's chrome client. It overrides nothing: setting one is what lets the
 * pages' JavaScript alerts and prompts show.
 */
class Html36243ChromeClient extends WebChromeClient {

	Html36243ChromeClient(Html36243 screen) {
	}
}
