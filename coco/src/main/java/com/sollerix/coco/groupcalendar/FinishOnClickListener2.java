package com.sollerix.coco.groupcalendar;

import android.view.View;

/**
 * Closes the detail screen when clicked.
 */
class FinishOnClickListener2 implements View.OnClickListener {
    final GroupDetailActivity activity;

    FinishOnClickListener2(GroupDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
