/*
 * Closes the contact schedule activity whenever a view using this handler is tapped, whichever
 * view that is.
 */
package com.sollerix.coco.mvp.group.contactschedule;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final ContactScheduleActivity activity;

    FinishClickListener(ContactScheduleActivity anActivity) {
        this.activity = anActivity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
