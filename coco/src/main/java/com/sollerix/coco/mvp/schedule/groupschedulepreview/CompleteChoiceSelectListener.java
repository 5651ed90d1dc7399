package com.sollerix.coco.mvp.schedule.groupschedulepreview;

import android.content.DialogInterface;

class CompleteChoiceSelectListener implements DialogInterface.OnClickListener {
    final GroupSchedulePreviewActivity activity;
    CompleteChoiceSelectListener(GroupSchedulePreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Stores the tapped item so CompleteChoiceConfirmListener can read it when the choice is
        // confirmed.
        activity.selectedCompleteChoice = i;
    }

}
