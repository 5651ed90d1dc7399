/*
 * The detail button logs an analytics event, opens the birthday detail and only then cancels the
 * dialog, so the detail starts before any cancel handling runs.
 */
package com.sollerix.birthday.activity;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

class AlarmDetailClickListener implements View.OnClickListener {
    final AlarmActivity activity;

    AlarmDetailClickListener(AlarmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MobclickAgent.onEvent(activity, "AlarmActivity", "查看");
        activity.openBirthdayDetail();
        activity.dialog.cancel();
    }
}
