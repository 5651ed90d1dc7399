package com.sollerix.coco;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Feeds the page's load progress to the comment screen's progress bar.
 */
class CommentChromeClient extends WebChromeClient {
    final CommentActivity activity;

    CommentChromeClient(CommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        activity.updateProgress(newProgress);
    }
}
