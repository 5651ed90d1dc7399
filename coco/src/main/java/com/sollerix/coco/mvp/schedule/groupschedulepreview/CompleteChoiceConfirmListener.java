package com.sollerix.coco.mvp.schedule.groupschedulepreview;

import android.content.DialogInterface;

class CompleteChoiceConfirmListener implements DialogInterface.OnClickListener {
    final GroupSchedulePreviewActivity activity;
    CompleteChoiceConfirmListener(GroupSchedulePreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Sends the item index that CompleteChoiceSelectListener stored last. Here i is the button
        // pressed, not the item.
        activity.presenter.onCheckChoice(activity.selectedCompleteChoice);
    }

}
