package com.dalvelia.class7english.notes;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

/**
 * Html36246's download listener. It hands the URL of a download to the system.
 */
class DownloadListener36246 implements DownloadListener {

	private final Html36246 screen;

	DownloadListener36246(Html36246 screen) {
		this.screen = screen;
	}

	@Override
	public void onDownloadStart(String url, String userAgent, String contentDisposition,
			String mimetype, long contentLength) {
		screen.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}
}
