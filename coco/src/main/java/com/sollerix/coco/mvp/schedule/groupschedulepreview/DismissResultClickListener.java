/*
 * Dialog button handler that marks the screen's result as RESULT_OK and then finishes it, setting
 * the result first so the caller receives it.
 */
package com.sollerix.coco.mvp.schedule.groupschedulepreview;

import android.app.Activity;
import android.content.DialogInterface;

class DismissResultClickListener implements DialogInterface.OnClickListener {
    final GroupSchedulePreviewActivity activity;
    DismissResultClickListener(GroupSchedulePreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

}
