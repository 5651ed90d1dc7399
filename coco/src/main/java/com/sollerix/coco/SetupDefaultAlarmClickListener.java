/*
 * Cancel handler for the default-alarm screen. The activity's okEnabled flag marks pending edits.
 * If there are edits, a dialog offers "退出", handled by DialogCancelClickListener, or cancel,
 * handled by EmptyDialogClickListener. Both listeners receive this listener.
 */
package com.sollerix.coco;

import android.app.Activity;
import android.view.View;

import com.sollerix.coco.view.CustomDialog;

class SetupDefaultAlarmClickListener implements View.OnClickListener {

    final SetupDefaultAlarmActivity activity;

    SetupDefaultAlarmClickListener(SetupDefaultAlarmActivity setupDefaultAlarmActivity) {
        this.activity = setupDefaultAlarmActivity;
    }

    @Override
    public void onClick(View view) {
        // Unsaved edits get a confirm dialog before they are discarded. Otherwise the screen
        // closes at once with Activity.RESULT_CANCELED.
        if (activity.okEnabled == true) {
            CustomDialog.Builder builder = new CustomDialog.Builder(activity);
            builder.setTitle(R.string.edit_des_cancellation);
            builder.setMessage("本次编辑的内容将不保存");
            builder.setPositiveButton("退出", new DialogCancelClickListener(this));
            builder.setNegativeButton(R.string.alert_dialog_cancel, new EmptyDialogClickListener(this));
            CustomDialog dialog = builder.create();
            dialog.show();
        } else {
            // RESULT_CANCELED tells the caller nothing was saved.
            activity.setResult(Activity.RESULT_CANCELED);
            activity.finish();
        }
    }
}
