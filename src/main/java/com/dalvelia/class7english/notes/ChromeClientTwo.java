package com.dalvelia.class7english.notes;

import android.webkit.WebChromeClient;

/**
 * Html36259's chrome client. It overrides nothing: setting one is what lets the
 * pages' JavaScript alerts and prompts show.
 */
class ChromeClientTwo extends WebChromeClient {

	ChromeClientTwo(Html36259 screen) {
	}
}
