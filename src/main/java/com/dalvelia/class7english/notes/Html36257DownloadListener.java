package com.dalvelia.class7english.notes;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

/**
 * Html36257's download listener. It hands the URL of a download to the system.
 */
class Html36257DownloadListener implements DownloadListener {

	private final Html36257 screen;

	Html36257DownloadListener(Html36257 screen) {
		this.screen = screen;
	}

	@Override
	public void onDownloadStart(String url, String userAgent, String contentDisposition,
			String mimetype, long contentLength) {
		screen.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}
}
