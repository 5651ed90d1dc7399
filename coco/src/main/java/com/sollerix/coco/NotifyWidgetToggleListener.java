/*
 * Toggles the week-calendar notification view. Each click flips CalendarSetup's shared
 * mSwitchState, saves it in NotifyPrefs, updates the icon and logs an analytics event. It then
 * starts AlarmService with the week-notification action or stops that service.
 */
package com.sollerix.coco;

import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;

import com.umeng.analytics.MobclickAgent;
import com.sollerix.coco.preferences.NotifyPrefs;
import com.sollerix.coco.services.AlarmService;

/**
 * 消息设置页-通知栏视图显示-点击
 */
class NotifyWidgetToggleListener implements View.OnClickListener {
    final CalendarSetup setup;
    final NotifyPrefs settings;
    final ImageView toggleIcon;

    NotifyWidgetToggleListener(CalendarSetup setup, NotifyPrefs notifyPrefs, ImageView notifyIcon) {
        this.setup = setup;
        this.settings = notifyPrefs;
        this.toggleIcon = notifyIcon;
    }

    @Override
    public void onClick(View view) {
        // mSwitchState lives on the activity, so other code reading it sees the new value at once.
        // It is saved before the service is started or stopped.
        this.setup.mSwitchState = (!this.setup.mSwitchState);
        this.settings.setNotifyWeekCalendar(this.setup.mSwitchState);
        Intent intent = new Intent(this.setup, AlarmService.class);
        if (this.setup.mSwitchState) {
            this.toggleIcon.setBackgroundResource(R.drawable.setting_on);
            MobclickAgent.onEvent(this.setup, "600_CalendarSetup", "通知栏视图显示-开");
            intent.setAction("coco.action.SETUP_WEEK_NOTIFICATION");
            // From Android O on, a service started this way must use startForegroundService, and
            // the service must then call startForeground soon after. Older versions use plain
            // startService.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                this.setup.startForegroundService(intent);
            } else {
                this.setup.startService(intent);
            }
        } else {
            this.toggleIcon.setBackgroundResource(R.drawable.setting_off);
            MobclickAgent.onEvent(this.setup, "600_CalendarSetup", "通知栏视图显示-关");
            // stopService matches on the component, so the same intent works without the action
            // being set.
            this.setup.stopService(intent);
        }
    }
}
