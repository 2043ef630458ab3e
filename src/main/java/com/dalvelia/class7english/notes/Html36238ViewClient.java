package com.dalvelia.class7english.notes;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Html36238's view client. It shows the refresh item's spinner while a page loads.
 * Links keep loading in the WebView.
 */
class Html36238ViewClient extends WebViewClient {

	private final Html36238 screen;

	Html36238ViewClient(Html36238 screen) {
		this.screen = screen;
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		// The flag lets a menu built after this point show the spinner too.
		screen.showMenuProgress = true;
		screen.showProgress();
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		screen.showMenuProgress = false;
		screen.hideProgress();
	}
}
