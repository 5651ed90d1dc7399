/*
 * Base activity that keeps a subclass's WebView in step with the activity lifecycle. It pauses the
 * view in onPause and resumes it in onResume, and it loads a blank page when the activity is
 * finishing.
 */
package com.sollerix.coco.nd;

import android.webkit.WebView;

import com.sollerix.coco.BaseActivity;

public abstract class WebViewActivity extends BaseActivity {

    public abstract WebView getWebView();

    /**
     * super is not called, so Back does not close the activity here; it only pauses and then
     * resumes the web view.
     */
    @Override
    public void onBackPressed(){
        WebView webview = getWebView();
        if(webview != null) {
            webview.onPause();
            webview.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        WebView webview = getWebView();
        if(webview != null) {
            webview.onPause();
        }
        // Loading a blank page while the activity finishes replaces the current page before the
        // activity goes away.
        if(isFinishing() && webview != null) {
            webview.loadUrl("about:blank");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        WebView webview = getWebView();
        if(webview != null) {
            webview.onResume();
        }
    }
}
