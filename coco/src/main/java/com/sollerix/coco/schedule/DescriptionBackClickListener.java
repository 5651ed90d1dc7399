/*
 * Back-button handler for the description editor: it hides the keyboard, then either closes the
 * screen when nothing changed or shows a dialog whose positive button closes the screen and whose
 * negative button does nothing.
 */
package com.sollerix.coco.schedule;

import android.view.View;

import com.sollerix.coco.R;
import com.sollerix.coco.view.CustomDialog;

/**
 * 日程说明编辑界面返回按钮点击监听类。
 *
 */
class DescriptionBackClickListener implements View.OnClickListener {
    final ScheduleDescriptionActivity activity;  // 该监听类所属的ScheduleDescriptionActivity实例。

    /**
     * 构造函数。
     *
     * @param activity 该监听类所属的ScheduleDescriptionActivity实例。
     */
    DescriptionBackClickListener(ScheduleDescriptionActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        // Runs on both paths, before either the dialog appears or the screen closes.
        activity.hideKeyboard();
        if (activity.changed) {
            // 用户已修改，需要提示用户保存。
            CustomDialog.Builder builder = new CustomDialog.Builder(activity);
            builder.setTitle(R.string.edit_des_cancellation);
            builder.setMessage("本次编辑的内容将不保存");
            // Both dialog listeners receive this object rather than the activity and reach the
            // activity through its activity field.
            builder.setPositiveButton("退出", new DescriptionExitListener(this));
            builder.setNegativeButton(R.string.alert_dialog_cancel, new EmptyDialogClickListener(this));
            CustomDialog alert = builder.create();
            alert.show();
        } else {
            // 用户没做任何修改，直接退出即可。
            activity.finish();
        }
    }
}
