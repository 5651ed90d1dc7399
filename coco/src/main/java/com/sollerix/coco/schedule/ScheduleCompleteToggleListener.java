package com.sollerix.coco.schedule;

import android.app.Dialog;
import android.view.View;

class ScheduleCompleteToggleListener implements View.OnClickListener {
    final SchedulePreviewDialog handler;
    final Dialog dialog;

    ScheduleCompleteToggleListener(SchedulePreviewDialog handler, Dialog dialog) {
        this.handler = handler;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // The dialog is dismissed before the owner is asked to toggle completion.
        dialog.dismiss();
        handler.presenter.toggleComplete();
    }
}
