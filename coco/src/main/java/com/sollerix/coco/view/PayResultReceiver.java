package com.sollerix.coco.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives the WeChat pay result (com.coco.action.payresult) for the page in the web view; a paid
 * order (errcode 0) reloads the page so that it shows the order's new state.
 */
class PayResultReceiver extends BroadcastReceiver {
    final MyWebView webView;

    PayResultReceiver(MyWebView webView) {
        this.webView = webView;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("com.coco.action.payresult".equals(intent.getAction())
                && intent.getIntExtra("errcode", Integer.MIN_VALUE) == 0 && webView.currentUrl.length() > 0) {
            webView.loadUrl(webView.currentUrl);
        }
    }
}
