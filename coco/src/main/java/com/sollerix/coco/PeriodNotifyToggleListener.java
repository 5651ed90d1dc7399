/*
 * Toggles the period reminder flag, stored as "slq" in CalendarSetup's settings. The icon follows
 * the stored flag, and each change is logged as an analytics event.
 */
package com.sollerix.coco;

import android.view.View;

import app.reminder.ReminderManager;

import com.umeng.analytics.MobclickAgent;

/**
 * 消息设置页-生理期消息推送-点击
 */
class PeriodNotifyToggleListener implements View.OnClickListener {
    final CalendarSetup activity;

    PeriodNotifyToggleListener(CalendarSetup activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (this.activity.settings.isShown("slq")) {
            this.activity.periodToggle.setBackgroundResource(R.drawable.setting_off);
            this.activity.settings.saveFlag("slq", false);
            MobclickAgent.onEvent(this.activity, "660_CalendarSetup", "生理期消息推送-关");
        } else {
            this.activity.periodToggle.setBackgroundResource(R.drawable.setting_on);
            this.activity.settings.saveFlag("slq", true);
            // Only turning the flag on schedules reminders, in the background. Turning it off
            // changes only the icon and the flag.
            new ReminderManager().scheduleInBackground(this.activity);
            MobclickAgent.onEvent(this.activity, "660_CalendarSetup", "生理期消息推送-开");
        }
    }
}
