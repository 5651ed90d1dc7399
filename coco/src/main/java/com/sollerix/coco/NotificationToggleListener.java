/*
 * Toggles a scheduled notification from the CalendarSetup screen. The on/off state is read from
 * NotificationAlarmScheduler on each click, not kept in this listener.
 */
package com.sollerix.coco;

import android.view.View;

import com.sollerix.coco.mvp.calendaralarm.notificationalarm.NotificationAlarmScheduler;

/**
 * 消息设置页-通知栏显示-点击
 */
class NotificationToggleListener implements View.OnClickListener {
    final CalendarSetup activity;
    final NotificationAlarmScheduler listener;

    NotificationToggleListener(CalendarSetup activity, NotificationAlarmScheduler listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        // The toggle icon is set in the same branch as the scheduler call, so it follows the
        // scheduler's state. An existing alarm is cancelled; otherwise one is scheduled for
        // tonight.
        if (this.listener.isAlarmSet(this.activity)) {
            this.activity.scheduleToggle.setBackgroundResource(R.drawable.setting_off);
            this.listener.cancelAlarm(this.activity);
        } else {
            this.activity.scheduleToggle.setBackgroundResource(R.drawable.setting_on);
            this.listener.scheduleTonight(this.activity);
        }
    }
}
