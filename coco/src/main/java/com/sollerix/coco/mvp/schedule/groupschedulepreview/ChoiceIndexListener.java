package com.sollerix.coco.mvp.schedule.groupschedulepreview;

import android.content.DialogInterface;

class ChoiceIndexListener implements DialogInterface.OnClickListener {
    final GroupSchedulePreviewActivity activity;
    ChoiceIndexListener(GroupSchedulePreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Stores the tapped item so ConfirmChoiceClickListener can read it when the choice is
        // confirmed.
        activity.choiceIndex = i;
    }

}
