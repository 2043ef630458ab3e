package com.dalvelia.class7english.notes;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Html36258's view client. It shows the refresh item's spinner while a page loads.
 * Links keep loading in the WebView.
 */
class WebClientOne extends WebViewClient {

	private final Html36258 screen;

	WebClientOne(Html36258 screen) {
		this.screen = screen;
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		// The flag lets a menu built after this point show the spinner too.
		screen.showRefreshProgress = true;
		screen.showProgress();
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		screen.showRefreshProgress = false;
		screen.hideProgress();
	}
}
