package com.dalvelia.class7english.notes;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

/**
 * Html36252's download listener. It hands the URL of a download to the system.
 */
class DownloadListener36252 implements DownloadListener {

	private final Html36252 screen;

	DownloadListener36252(Html36252 screen) {
		this.screen = screen;
	}

	@Override
	public void onDownloadStart(String url, String userAgent, String contentDisposition,
			String mimetype, long contentLength) {
		screen.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}
}
