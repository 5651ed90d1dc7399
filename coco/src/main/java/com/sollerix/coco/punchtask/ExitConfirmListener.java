/*
 * Handles the exit button of PunchTaskSetAlarmAcitvity. When the activity's hasChanges flag is
 * set, it asks for confirmation in a CustomDialog; otherwise it finishes the activity at once.
 */
package com.sollerix.coco.punchtask;

import android.view.View;

import com.sollerix.coco.R;
import com.sollerix.coco.view.CustomDialog;

class ExitConfirmListener implements View.OnClickListener {

    final PunchTaskSetAlarmAcitvity activity;

    ExitConfirmListener(PunchTaskSetAlarmAcitvity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if ( activity.hasChanges) {
            CustomDialog.Builder customBuilder = new CustomDialog.Builder(activity);
            customBuilder.setTitle(R.string.dismiss_edit_titlte);
            customBuilder.setMessage(R.string.dismiss_edit_content);
            // Both dialog listeners are given this object, and through it they reach the activity
            // they act on.
            customBuilder.setPositiveButton(R.string.ok, new ExitWithoutSavingListener(this));
            customBuilder.setNegativeButton(R.string.cancel, new CancelDialogListener(this));
            customBuilder.create().show();
        } else {
            activity.finish();
        }
    }
}
