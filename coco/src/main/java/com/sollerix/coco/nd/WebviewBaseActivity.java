/*
 * A base activity that forwards onResume and onPause to the WebView a subclass supplies, and
 * allows that WebView to be null. When the activity is finishing, it loads about:blank to clear
 * the page.
 */
package com.sollerix.coco.nd;

import android.webkit.WebView;

import com.sollerix.coco.BaseActivity;

public abstract  class WebviewBaseActivity extends BaseActivity {
    @Override
    protected void onResume() {
        super.onResume();
        WebView webview = getWebView();
        if (webview != null) webview.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();

        WebView webview = getWebView();
        if (webview != null) webview.onPause();
        if (isFinishing() && webview != null) webview.loadUrl("about:blank");
    }

    public abstract WebView getWebView();

    /**
     * Does not call super, so the back key never finishes the activity here; it only pauses and
     * resumes the WebView.
     */
    @Override
    public void onBackPressed() {
        WebView webview = getWebView();
        if (webview != null) {
            webview.onPause();
            webview.onResume();
        }
    }
}
