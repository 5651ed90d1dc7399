/*
 * Tapping the reminder content logs an analytics event, opens the birthday detail and then cancels
 * the dialog, so the detail starts before any cancel handling runs.
 */
package com.sollerix.birthday.activity;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

class AlarmViewClickListener implements View.OnClickListener {
    final AlarmActivity activity;

    AlarmViewClickListener(AlarmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        MobclickAgent.onEvent(activity, "AlarmActivity", "点击生日提示内容");
        activity.openBirthdayDetail();
        activity.dialog.cancel();
    }
}
