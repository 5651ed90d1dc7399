/*
 * When the dialog's button is pressed, ends the verify activity with RESULT_CANCELED, so the
 * activity that started it receives a cancelled result.
 */
package com.sollerix.coco;

import android.app.Activity;
import android.content.DialogInterface;

class VerifyCancelClickListener implements DialogInterface.OnClickListener {
    final VerifyActivity activity;

    VerifyCancelClickListener(VerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.setResult(Activity.RESULT_CANCELED);
        activity.finish();
    }
}
