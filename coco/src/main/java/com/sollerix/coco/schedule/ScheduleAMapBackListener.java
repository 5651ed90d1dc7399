/*
 * Back-button handler for ScheduleAMapActivity: it shows the activity's exit dialog rather than
 * finishing directly, then logs an analytics event.
 */
package com.sollerix.coco.schedule;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

class ScheduleAMapBackListener implements View.OnClickListener {
    final ScheduleAMapActivity activity;
    ScheduleAMapBackListener(ScheduleAMapActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.showExitDialog();
        MobclickAgent.onEvent(activity, "ScheduleAMapActivity", "点击返回");
    }
}
