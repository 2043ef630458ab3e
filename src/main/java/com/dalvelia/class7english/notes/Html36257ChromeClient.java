package com.dalvelia.class7english.notes;

import android.webkit.WebChromeClient;

/**
 * Html36257's chrome client. It overrides nothing: setting one is what lets the
 * pages' JavaScript alerts and prompts show.
 */
class Html36257ChromeClient extends WebChromeClient {

	Html36257ChromeClient(Html36257 screen) {
	}
}
