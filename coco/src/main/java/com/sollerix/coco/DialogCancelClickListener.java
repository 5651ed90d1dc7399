/*
 * Dialog button handler that reports RESULT_CANCELED to whatever started the alarm setup activity
 * for a result, then finishes that activity.
 */
package com.sollerix.coco;

import android.app.Activity;
import android.content.DialogInterface;

class DialogCancelClickListener implements DialogInterface.OnClickListener {
    final SetupDefaultAlarmClickListener owner;

    DialogCancelClickListener(SetupDefaultAlarmClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        this.owner.activity.setResult(Activity.RESULT_CANCELED);
        this.owner.activity.finish();
    }
}
