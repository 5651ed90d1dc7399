package com.sollerix.coco.publiccalendar;

import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Shows the page's title in the title bar, preferring the fixed title kept for known urls, and
 * lets the page's file chooser pick a file.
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

    /**
     * Keeps the page's callback for onActivityResult, which answers request code 1 with the
     * picked file.
     */
    @Override
    public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> callback, FileChooserParams params) {
        activity.filePathCallback = callback;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");
        activity.startActivityForResult(Intent.createChooser(intent, null), 1);
        return true;
    }
}
