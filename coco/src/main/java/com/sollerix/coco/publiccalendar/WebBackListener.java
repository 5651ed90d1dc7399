package com.sollerix.coco.publiccalendar;

import android.view.View;

/**
 * Goes back the way the page asks (its back url, else its history).
 */
class WebBackListener implements View.OnClickListener {
    final WebActivity activity;

    WebBackListener(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.navigateBack();
    }
}
