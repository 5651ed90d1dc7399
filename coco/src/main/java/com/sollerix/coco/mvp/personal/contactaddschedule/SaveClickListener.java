/*
 * Save button handler; the activity attaches it only in edit mode 3, and it forwards to the
 * fragment's saveEdits.
 */
package com.sollerix.coco.mvp.personal.contactaddschedule;

import android.view.View;

class SaveClickListener implements View.OnClickListener {
    final ContactAddScheduleActivity activity;

    SaveClickListener(ContactAddScheduleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.scheduleFragment.saveEdits();
    }
}
