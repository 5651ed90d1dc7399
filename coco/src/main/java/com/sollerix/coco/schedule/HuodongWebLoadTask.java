/*
 * Runnable that loads view.url into the web view, sending headers that UrlBuilder builds from the
 * URL, the user uuid and the token.
 */
package com.sollerix.coco.schedule;

import com.sollerix.coco.utils.UrlBuilder;

class HuodongWebLoadTask implements Runnable {
	final HuodongWebView view;

	HuodongWebLoadTask(HuodongWebView view) {
		this.view = view;
	}

	@Override
	public void run() {
		view.webView.loadUrl(view.url, UrlBuilder.buildHeaders(view.url, view.userUuid, view.token));
	}
}
