/*
 * Dialog button handler with an empty onClick, so the tap has no effect here beyond whatever the
 * dialog itself does.
 */
package com.sollerix.coco.mvp.schedule.groupschedulepreview;

import android.content.DialogInterface;

class NoOpDialogClickListener implements DialogInterface.OnClickListener {
    final GroupSchedulePreviewActivity activity;
    NoOpDialogClickListener(GroupSchedulePreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
    }

}
