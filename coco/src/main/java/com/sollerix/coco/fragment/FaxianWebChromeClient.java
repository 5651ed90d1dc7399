/*
 * WebChromeClient for FaxianFragment's web view, holding the fragment passed in at construction;
 * alerts and titles fall through to the default behaviour, and progress updates are ignored.
 */
package com.sollerix.coco.fragment;

import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class FaxianWebChromeClient extends WebChromeClient { 
	final FaxianFragment fragment;

	FaxianWebChromeClient(FaxianFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onJsAlert(WebView view, String url, String message,
			JsResult result) {
		return super.onJsAlert(view, url, message, result);
	}

	@Override
	public void onReceivedTitle(WebView view, String title) {
		super.onReceivedTitle(view, title);
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
	}

}
