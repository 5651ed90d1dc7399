package com.sollerix.coco;

import android.view.View;

/**
 * The header's back button closes the screen; onPause then sends the schedule update.
 */
class SystemCalendarFinishListener implements View.OnClickListener {
    final SystemCalendarChoose activity;

    SystemCalendarFinishListener(SystemCalendarChoose activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
