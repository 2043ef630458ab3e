package com.dalvelia.class7english.notes;

import android.webkit.WebChromeClient;

/**
 * Html36240's chrome client. It overrides nothing: setting one is what lets the
 * pages' JavaScript alerts and prompts show.
 */
class Html36240ChromeClient extends WebChromeClient {

	Html36240ChromeClient(Html36240 screen) {
	}
}
