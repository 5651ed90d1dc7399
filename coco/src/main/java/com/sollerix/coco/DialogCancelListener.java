package com.sollerix.coco;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;

/**
 * For the screens that consist of one dialog (CalendarAlert, CalendarAlertGuide, HuangliAlert):
 * cancelling the dialog, or its OK button, closes the screen.
 */
class DialogCancelListener implements DialogInterface.OnCancelListener, View.OnClickListener {
    final Activity activity;

    DialogCancelListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.finish();
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
