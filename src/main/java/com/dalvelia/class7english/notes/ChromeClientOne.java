package com.dalvelia.class7english.notes;

import android.webkit.WebChromeClient;

/**
 * Html36258's chrome client. It overrides nothing: setting one is what lets the
 * pages' JavaScript alerts and prompts show.
 */
class ChromeClientOne extends WebChromeClient {

	ChromeClientOne(Html36258 screen) {
	}
}
