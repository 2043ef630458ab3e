package com.dalvelia.class7english.notes;

import android.webkit.WebChromeClient;

/**
 * Html36235's chrome client. It overrides nothing: setting one is what lets the
 * pages' JavaScript alerts and prompts show.
 */
class Html36235ChromeClient extends WebChromeClient {

	Html36235ChromeClient(Html36235 screen) {
	}
}
