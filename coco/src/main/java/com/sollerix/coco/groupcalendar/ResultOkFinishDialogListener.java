/*
 * Dialog button that reports RESULT_OK to the caller and closes the group detail screen; the
 * result is set before finish so that it is delivered.
 */
package com.sollerix.coco.groupcalendar;

import android.app.Activity;
import android.content.DialogInterface;

class ResultOkFinishDialogListener implements DialogInterface.OnClickListener {
    final GroupDetailActivity activity;

    ResultOkFinishDialogListener(GroupDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
