package com.sollerix.coco.publiccalendar;

import android.view.View;

/**
 * The toolbar's close button leaves the page at once, without going back through its history.
 */
class CloseButtonListener implements View.OnClickListener {
    final WebActivity activity;

    CloseButtonListener(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
