package com.sollerix.coco.mvp.schedule.groupschedulepreview;

import android.content.DialogInterface;

class DeleteChoiceConfirmListener implements DialogInterface.OnClickListener {
    final GroupSchedulePreviewActivity activity;
    final String[] options;
    DeleteChoiceConfirmListener(GroupSchedulePreviewActivity activity, String[] options) {
        this.activity = activity;
        this.options = options;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // When there are no options, -1 is sent instead of selectedDeleteChoice, because no item
        // could have been picked.
        if (options != null && options.length > 0) {
            activity.presenter.onDeleteItemSelected(activity.selectedDeleteChoice);
        } else {
            activity.presenter.onDeleteItemSelected(-1);
        }
    }

}
