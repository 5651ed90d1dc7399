/*
 * Shows the activity's time picker for the all-day reminder time and then logs a "更改全天提醒时间"
 * analytics event.
 */
package com.sollerix.coco;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

class SetupAlarmAllDayClickListener implements View.OnClickListener {
    final SetupDefaultAlarmActivity activity;

    SetupAlarmAllDayClickListener(SetupDefaultAlarmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showTimePicker();
        MobclickAgent.onEvent(activity, "600_ScheduleAlertSetup", "更改全天提醒时间");
    }
}
