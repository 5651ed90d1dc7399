package com.sollerix.coco.mvp.schedule.groupschedulepreview;

import android.content.DialogInterface;

class DeleteChoiceSelectListener implements DialogInterface.OnClickListener {
    final GroupSchedulePreviewActivity activity;

    DeleteChoiceSelectListener(GroupSchedulePreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Stores the tapped item so DeleteChoiceConfirmListener can read selectedDeleteChoice when
        // the choice is confirmed.
        activity.selectedDeleteChoice = i;
    }
}
