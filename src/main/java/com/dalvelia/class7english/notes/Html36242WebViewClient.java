package com.dalvelia.class7english.notes;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Html36242's view client. It shows the refresh item's spinner while a page loads.
 * Links keep loading in the WebView.
 */
class Html36242WebViewClient extends WebViewClient {

	private final Html36242 screen;

	Html36242WebViewClient(Html36242 screen) {
		this.screen = screen;
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		// The flag lets a menu built after this point show the spinner too.
		screen.showProgressOnMenu = true;
		screen.showActionProgress();
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		screen.showProgressOnMenu = false;
		screen.hideActionProgress();
	}
}
