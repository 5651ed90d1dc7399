package com.sollerix.coco;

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
        // closes at once with result code 0, Activity.RESULT_CANCELED.
        if (activity.okEnabled == true) {
            CustomDialog.Builder builder = new CustomDialog.Builder(activity);
            builder.setTitle(2131558817);
            builder.setMessage("本次编辑的内容将不保存");
            builder.setPositiveButton("退出", new DialogCancelClickListener(this));
            builder.setNegativeButton(2131558455, new EmptyDialogClickListener(this));
            CustomDialog dialog = builder.create();
            dialog.show();
        } else {
            activity.setResult(0);
            activity.finish();
        }
    }
}
