package com.dalvelia.class7english.notes;

import android.webkit.WebChromeClient;

/**
 * Html36241's chrome client. It overrides nothing: setting one is what lets the
 * pages' JavaScript alerts and prompts show.
 */
class Html36241ChromeClient extends WebChromeClient {

	Html36241ChromeClient(Html36241 screen) {
	}
}
