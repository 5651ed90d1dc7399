/*
 * Dialog button handler that finishes ScheduleAMapActivity when pressed, whichever button it is
 * attached to.
 */
package com.sollerix.coco.schedule;

import android.content.DialogInterface;

class ScheduleAMapFinishListener implements DialogInterface.OnClickListener {
    final ScheduleAMapActivity activity;
    ScheduleAMapFinishListener(ScheduleAMapActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(DialogInterface arg0, int arg1) {
        activity.finish();
    }
}
