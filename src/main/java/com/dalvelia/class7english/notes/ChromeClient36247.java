package com.dalvelia.class7english.notes;

import android.webkit.WebChromeClient;

/**
 * Html36247's chrome client. It overrides nothing: setting one is what lets the
 * pages' JavaScript alerts and prompts show.
 */
class ChromeClient36247 extends WebChromeClient {

	ChromeClient36247(Html36247 screen) {
	}
}
