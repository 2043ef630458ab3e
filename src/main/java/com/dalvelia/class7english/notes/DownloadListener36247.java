package com.dalvelia.class7english.notes;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

/**
 * Html36247's download listener. It hands the URL of a download to the system.
 */
class DownloadListener36247 implements DownloadListener {

	private final Html36247 screen;

	DownloadListener36247(Html36247 screen) {
		this.screen = screen;
	}

	@Override
	public void onDownloadStart(String url, String userAgent, String contentDisposition,
			String mimetype, long contentLength) {
		screen.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}
}
