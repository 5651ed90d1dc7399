package com.sollerix.coco.mvp.schedule.groupschedulepreview;

import android.content.DialogInterface;

class SecondChoiceListener implements DialogInterface.OnClickListener {
    final GroupSchedulePreviewActivity activity;

    SecondChoiceListener(GroupSchedulePreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Stores the tapped item so ChoiceConfirmClickListener can read secondChoice when the
        // choice is confirmed.
        activity.secondChoice = i;
    }
}
