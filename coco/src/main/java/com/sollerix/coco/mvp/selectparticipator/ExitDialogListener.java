/*
 * Handles the positive button of the dialog built in showExitDialog by calling the presenter's
 * discardChanges. The negative button has no listener.
 */
package com.sollerix.coco.mvp.selectparticipator;

import android.content.DialogInterface;

class ExitDialogListener implements DialogInterface.OnClickListener {
    final SelectParticipatorActivity activity;

    ExitDialogListener(SelectParticipatorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.presenter.discardChanges();
    }
}
