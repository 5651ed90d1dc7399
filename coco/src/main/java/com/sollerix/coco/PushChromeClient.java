package com.sollerix.coco;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Feeds the page's load progress to PushToolsWebView's progress bar.
 */
class PushChromeClient extends WebChromeClient {
	final PushToolsWebView activity;

	PushChromeClient(PushToolsWebView activity) {
		this.activity = activity;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		activity.setLoadProgress(newProgress);
	}
}
