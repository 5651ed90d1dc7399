package com.sollerix.coco.mvp.personal.contactaddschedule;

import android.view.View;

/**
 * Cancel button in the title bar. It forwards to the fragment's handleBack.
 */
class CancelClickListener implements View.OnClickListener {
    final ContactAddScheduleActivity activity;

    CancelClickListener(ContactAddScheduleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.scheduleFragment.handleBack();
    }
}
