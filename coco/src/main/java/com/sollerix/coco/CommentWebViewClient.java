package com.sollerix.coco;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps links inside the comment web view and notes when the page has loaded.
 */
class CommentWebViewClient extends WebViewClient {
    final CommentActivity activity;

    CommentWebViewClient(CommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        activity.pageLoaded = true;
    }
}
