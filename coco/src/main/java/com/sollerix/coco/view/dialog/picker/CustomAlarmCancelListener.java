/*
 * Click handler for the cancel control of a CustomAlarmDialog: it records an analytics event and
 * closes the dialog without reporting any alarm value.
 */
package com.sollerix.coco.view.dialog.picker;

import android.content.Context;
import android.view.View;

import com.umeng.analytics.MobclickAgent;

class CustomAlarmCancelListener implements View.OnClickListener {
    final CustomAlarmDialog dialog;
    final Context context;

    /**
     * The context is used only for the analytics call.
     */
    CustomAlarmCancelListener(CustomAlarmDialog dialog, Context context) {
        this.dialog = dialog;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        MobclickAgent.onEvent(context, "650_ScheduleAlarmActivity", "自定义picker_取消");
        dialog.dismiss();
    }
}
