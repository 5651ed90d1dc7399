/*
 * When the alarm dialog is cancelled, this listener logs an analytics event for the alarm screen
 * and then finishes AlarmActivity, so cancelling also closes the screen.
 */
package com.sollerix.birthday.activity;

import android.content.DialogInterface;

import com.umeng.analytics.MobclickAgent;

class AlarmCancelListener implements DialogInterface.OnCancelListener {
    final AlarmActivity activity;

    AlarmCancelListener(AlarmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        MobclickAgent.onEvent(activity, "AlarmActivity", "取消");

        activity.finish();
    }
}
