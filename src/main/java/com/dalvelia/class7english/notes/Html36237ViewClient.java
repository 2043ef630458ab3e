package com.dalvelia.class7english.notes;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Html36237's view client. It shows the refresh item's spinner while a page loads.
 * Links keep loading in the WebView.
 */
class Html36237ViewClient extends WebViewClient {

	private final Html36237 screen;

	Html36237ViewClient(Html36237 screen) {
		this.screen = screen;
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		// The flag lets a menu built after this point show the spinner too.
		screen.showProgress = true;
		screen.showProgress();
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		screen.showProgress = false;
		screen.hideProgress();
	}
}
