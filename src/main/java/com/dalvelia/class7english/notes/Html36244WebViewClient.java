package com.dalvelia.class7english.notes;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Html36244's view client. It shows the refresh item's spinner while a page loads.
 * Links keep loading in the WebView.
 */
class Html36244WebViewClient extends WebViewClient {

	private final Html36244 screen;

	Html36244WebViewClient(Html36244 screen) {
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
