package com.sollerix.coco.mvp.schedule.groupschedulepreview;

import android.content.DialogInterface;

class ConfirmChoiceClickListener implements DialogInterface.OnClickListener {
    final GroupSchedulePreviewActivity activity;
    ConfirmChoiceClickListener(GroupSchedulePreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Sends the item index that ChoiceIndexListener stored last. Here i is the button pressed,
        // not the item.
        activity.presenter.onCheckChoice(activity.choiceIndex);
    }

}
