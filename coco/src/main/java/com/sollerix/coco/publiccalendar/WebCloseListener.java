package com.sollerix.coco.publiccalendar;

import android.view.View;

/**
 * Blanks the page and closes the screen.
 */
class WebCloseListener implements View.OnClickListener {
    final WebActivity activity;

    WebCloseListener(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.webView.loadUrl("about:blank");
        activity.finish();
    }
}
