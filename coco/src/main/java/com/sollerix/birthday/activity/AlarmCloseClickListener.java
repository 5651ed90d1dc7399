/*
 * The close button logs an analytics event and then cancels AlarmActivity's dialog, which also
 * fires any cancel listener set on that dialog.
 */
package com.sollerix.birthday.activity;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

class AlarmCloseClickListener implements View.OnClickListener {
    final AlarmActivity activity;

    AlarmCloseClickListener(AlarmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        MobclickAgent.onEvent(activity, "AlarmActivity", "关闭");
        activity.dialog.cancel();
    }
}
