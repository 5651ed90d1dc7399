package com.sollerix.coco.publiccalendar;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Shows the page's title in the title bar, preferring the fixed title kept for known urls.
 */
class WebChromeClientImpl extends WebChromeClient {
    final WebActivity activity;

    WebChromeClientImpl(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        String known = activity.urlTitles == null ? null : activity.urlTitles.get(view.getUrl());
        activity.setTitle(known != null ? known : title);
    }
}
