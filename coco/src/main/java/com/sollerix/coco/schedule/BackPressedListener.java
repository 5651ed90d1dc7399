/*
 * Handles the back button of the alarm-schedule screen. When the activity's changed flag is set,
 * it shows a confirmation dialog whose buttons go to DiscardExitListener or KeepEditingListener;
 * otherwise it closes the screen at once with RESULT_CANCELED.
 */
package com.sollerix.coco.schedule;

import android.app.Activity;
import android.view.View;

import com.sollerix.coco.R;
import com.sollerix.coco.view.CustomDialog;

class BackPressedListener implements View.OnClickListener {
    final ScheduleAlarmActivity activity;

    BackPressedListener(ScheduleAlarmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Unsaved changes: ask before leaving
        if (this.activity.changed) {
            CustomDialog.Builder builder = new CustomDialog.Builder(this.activity);
            builder.setTitle(R.string.edit_des_cancellation);
            builder.setMessage("本次编辑的内容将不保存");
            builder.setPositiveButton("退出", new DiscardExitListener(this));
            builder.setNegativeButton(R.string.alert_dialog_cancel, new KeepEditingListener(this));
            builder.create().show();
            // Returning here keeps the activity open; leaving then depends on the button the user
            // picks in the dialog.
            return;
        }
        this.activity.setResult(Activity.RESULT_CANCELED);
        this.activity.finish();
    }
}
