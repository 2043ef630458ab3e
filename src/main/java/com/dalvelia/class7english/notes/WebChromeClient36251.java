package com.dalvelia.class7english.notes;

import android.webkit.WebChromeClient;

/**
 * Html36251's chrome client. It overrides nothing: setting one is what lets the
 * pages' JavaScript alerts and prompts show.
 */
class WebChromeClient36251 extends WebChromeClient {

	WebChromeClient36251(Html36251 screen) {
	}
}
