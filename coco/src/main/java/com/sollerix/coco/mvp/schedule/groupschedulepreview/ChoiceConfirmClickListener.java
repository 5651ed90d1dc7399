package com.sollerix.coco.mvp.schedule.groupschedulepreview;

import android.content.DialogInterface;

class ChoiceConfirmClickListener implements DialogInterface.OnClickListener {
    final GroupSchedulePreviewActivity activity;
    final String[] options;
    ChoiceConfirmClickListener(GroupSchedulePreviewActivity activity, String[] options) {
        this.activity = activity;
        this.options = options;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // When there are no options, -1 is sent instead of secondChoice, because no item could
        // have been picked.
        if (options != null && options.length > 0) {
            activity.presenter.onDeleteItemSelected(activity.secondChoice);
        } else {
            activity.presenter.onDeleteItemSelected(-1);
        }
    }

}
