package com.dalvelia.class7english.notes;

import android.webkit.WebChromeClient;

/**
 * Html36260's chrome client. It overrides nothing: setting one is what lets the
 * pages' JavaScript alerts and prompts show.
 */
class ChromeClientThree extends WebChromeClient {

	ChromeClientThree(Html36260 screen) {
	}
}
