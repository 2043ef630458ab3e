package com.dalvelia.class7english.notes;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Html36236's view client. It shows the refresh item's spinner while a page loads.
 * Links keep loading in the WebView.
 */
class Html36236ViewClient extends WebViewClient {

	private final Html36236 screen;

	Html36236ViewClient(Html36236 screen) {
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
