package com.dalvelia.class7english.notes;

import android.webkit.WebChromeClient;

/**
 * Html36253's chrome client. It overrides nothing: setting one is what lets the
 * pages' JavaScript alerts and prompts show.
 */
class WebChromeClient36253 extends WebChromeClient {

	WebChromeClient36253(Html36253 screen) {
	}
}
