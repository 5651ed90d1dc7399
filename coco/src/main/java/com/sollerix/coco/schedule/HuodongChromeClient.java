/*
 * Forwards WebView load progress and page titles to the HuodongWebView that owns it, sharing that
 * activity's title field with HuodongWebViewClient.
 */
package com.sollerix.coco.schedule;

import android.net.Uri;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class HuodongChromeClient extends WebChromeClient {
    final HuodongWebView webView;
    HuodongChromeClient(HuodongWebView webView) {
        this.webView = webView;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        webView.updateProgress(newProgress);
    }
    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        // Only the first title is kept: once title is set here or in onPageFinished, later titles
        // are ignored; Uri.decode turns "a%20b" into "a b".
        if (webView.title == null) {
            webView.title = Uri.decode(title);
            webView.titleButton.setText(webView.title);
        }
    }
}
