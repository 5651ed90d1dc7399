package com.sollerix.coco.schedule;

import android.app.Dialog;
import android.view.View;

class DialogDismissListener implements View.OnClickListener {
    final ScheduleDialogHandler handler;
    final Dialog dialog;

    DialogDismissListener(ScheduleDialogHandler handler, Dialog dialog) {
        this.handler = handler;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // The dialog is dismissed before the owner is told the user confirmed.
        dialog.dismiss();
        handler.owner.onDialogConfirmed();
    }
}
