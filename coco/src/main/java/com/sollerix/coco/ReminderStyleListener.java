/*
 * Switches the reminder style between two stored values on each click. It swaps the layout
 * background and the colours of the two labels, and logs which style was chosen.
 */
package com.sollerix.coco;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

/**
 * 消息设置-提醒方式
 */
class ReminderStyleListener implements View.OnClickListener {
    final CalendarSetup activity;
    final LinearLayout layout;
    final TextView notifyText;
    final TextView popupText;


    ReminderStyleListener(CalendarSetup activity, LinearLayout layout, TextView notifyText, TextView popupText) {
        this.activity = activity;
        this.layout = layout;
        this.notifyText = notifyText;
        this.popupText = popupText;
    }

    @Override
    public void onClick(View view) {
        // Only 0 and 1 are handled. Any other stored value leaves the view and the setting
        // unchanged.
        int style = this.activity.alarmSettings.getSwitcher();
        if (style == 0) {
            MobclickAgent.onEvent(this.activity, "681_CalendarSetup", "提醒方式-通知栏");
            this.layout.setBackgroundResource(R.drawable.reminder_inform);
            // -1 is opaque white as an ARGB int, so the chosen label turns white and the other
            // label gets the fixed colour value. The stored value then flips, 0 to 1 or 1 to 0.
            this.notifyText.setTextColor(-1);
            this.popupText.setTextColor(-13259541);
            this.activity.alarmSettings.saveSwitcher(1);
        } else if (style == 1) {
            MobclickAgent.onEvent(this.activity, "681_CalendarSetup", "提醒方式-弹窗");
            this.layout.setBackgroundResource(R.drawable.reminder_popup);
            this.notifyText.setTextColor(-13259541);
            this.popupText.setTextColor(-1);
            this.activity.alarmSettings.saveSwitcher(0);
        }
    }
}
