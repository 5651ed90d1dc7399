/*
 * Dialog button handler that only dismisses the dialog it belongs to; the SendRetrieveEmailTask it
 * stores is never read in this class.
 */
package com.sollerix.coco;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
    final ForgotPwdActivity.SendRetrieveEmailTask task;

    DismissDialogListener(ForgotPwdActivity.SendRetrieveEmailTask sendRetrieveEmailTask) {
        this.task = sendRetrieveEmailTask;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
