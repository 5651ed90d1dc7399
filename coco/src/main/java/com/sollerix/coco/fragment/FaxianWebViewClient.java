/*
 * WebViewClient for FaxianFragment that writes straight into the fragment's fields. It clears
 * history after a refresh and toggles the fragment's back button on each finished page. It swaps
 * in a failure layout on load errors, and routes navigation either to fragment.loadPage or to an
 * external app.
 */
package com.sollerix.coco.fragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.sollerix.coco.R;
import com.sollerix.coco.view.webview.MyWebView;

class FaxianWebViewClient extends WebViewClient { 

	final FaxianFragment fragment;

	FaxianWebViewClient(FaxianFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void doUpdateVisitedHistory(WebView view, String url,
			boolean isReload) {
		super.doUpdateVisitedHistory(view, url, isReload);
		// The refreshing flag is consumed on the first history update after it is set, so the
		// reloaded page becomes the only history entry.
		if (fragment.refreshing) {
			fragment.refreshing = false;
			view.clearHistory();
		}
	}

	@Override
	public void onPageFinished(WebView view, String url) {

		// The back button appears only when the web view has history and the fragment's listUrl
		// contains the pending-approval detail page address.
		if (view.canGoBack() && fragment.listUrl.contains("https://app.example/pending_approval/detail.do")) {
			fragment.backButton.setVisibility(View.VISIBLE);
		} else {
			fragment.backButton.setVisibility(View.GONE);
		}
	}

	@Override
	public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
		super.onPageStarted(webView, url, bitmap);
	}

	@Override
	public void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl) {
		super.onReceivedError(view, errorCode, description, failingUrl);
		// Looks up the web view again from mContainer and hides it, then shows the fail_rl layout
		// with a fixed message and the failure icon.
		fragment.webView = (MyWebView) fragment.mContainer
				.findViewById(R.id.calendar365Webview);
		fragment.webView.setActivity(fragment.getActivity());
		fragment.webView.setVisibility(View.GONE);
		fragment.mContainer.findViewById(R.id.fail_rl).setVisibility(
				View.VISIBLE);
		((TextView) fragment.mContainer.findViewById(R.id.text))
				.setText("此链接有问题，请检查或重试");
		((ImageView) fragment.mContainer.findViewById(R.id.image))
				.setImageResource(R.drawable.load_fail_icon);
	}

	@Override
	public void onReceivedSslError(WebView view, SslErrorHandler handler,
			SslError error) {
		super.onReceivedSslError(view, handler, error);
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		Uri uri = Uri.parse(url);
		// Both branches return true, so the WebView never loads the url by itself; web urls go
		// through fragment.loadPage after the user agent is replaced with a fixed mobile one.
		if (uri.getScheme().equals("http") || uri.getScheme().equals("https")
				|| url.equals("about:blank")) {
			super.shouldOverrideUrlLoading(view, url);
			view.getSettings()
					.setUserAgentString(
							"Mozilla/5.0 (Linux; U; Android 4.1.1; en-us; MI 2S Build/JRO03L) AppleWebKit/534.30 (KHTML, like Gecko) Version/4.0 Mobile Safari/534.30");
			fragment.loadPage(url);
			return true;
		} else {
			// other schemes are handed to an external app
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			try {
				// getActivity returns null once the fragment is detached. A scheme that no
				// installed app handles throws ActivityNotFoundException, which is only printed.
				if(fragment.getActivity()!=null){
					fragment.getActivity().startActivity(intent);
				}
			} catch (ActivityNotFoundException e) {
				e.printStackTrace();
			}
			return true;
		}
	}
}
