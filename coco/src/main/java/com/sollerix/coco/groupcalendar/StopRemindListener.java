package com.sollerix.coco.groupcalendar;

import android.content.DialogInterface;

import com.umeng.analytics.MobclickAgent;
import com.sollerix.coco.preferences.TimezonePrefs;

/**
 * Handles the stop-reminding button of the timezone-change dialog. It logs the choice, writes
 * false through setNotRemind and opens the schedule editor that the add button asked for.
 */
class StopRemindListener implements DialogInterface.OnClickListener {
    final GroupCalendarTimeFragment.AddScheduleClickListener owner;
    final TimezonePrefs reminderSetting;

    StopRemindListener(GroupCalendarTimeFragment.AddScheduleClickListener owner, TimezonePrefs reminderSetting) {
        this.owner = owner;
        this.reminderSetting = reminderSetting;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        MobclickAgent.onEvent(this.owner.fragment.context, "623_GroupCalendarViewActivity", "时区位置有变更——不再提醒");
        this.reminderSetting.setNotRemind(false);
        this.owner.openEditor();
    }
}
