/*
 * Opens SetupDefaultAlarmActivity under request code 2 to change default reminder times and passes
 * the schedule's all-day flag. It uses the same request code and extra as
 * AllDayAlarmClickListener; only the analytics label differs.
 */
package com.sollerix.coco.schedule;

import android.content.Intent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.sollerix.coco.SetupDefaultAlarmActivity;

class TimedAlarmClickListener implements View.OnClickListener {
    final ScheduleAlarmActivity activity;

    TimedAlarmClickListener(ScheduleAlarmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity,
                SetupDefaultAlarmActivity.class);
        intent.putExtra("is_allday", activity.schedule.isAllDayEvent());
        activity.startActivityForResult(intent, 2);
        MobclickAgent.onEvent(activity, "681_ScheduleAlarmActivity", "非全天点默认提醒时间更改");
    }
}
