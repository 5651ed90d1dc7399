package com.sollerix.coco.groupcalendar;

import android.content.DialogInterface;

import com.umeng.analytics.MobclickAgent;

class ContinueRemindListener implements DialogInterface.OnClickListener {
    final GroupCalendarTimeFragment.AddScheduleClickListener owner;

    ContinueRemindListener(GroupCalendarTimeFragment.AddScheduleClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        // Logs the choice and opens the editor. Unlike StopRemindListener, it leaves the timezone
        // reminder setting unchanged.
        MobclickAgent.onEvent(this.owner.fragment.context, "623_GroupCalendarViewActivity", "时区位置有变更——继续提醒");
        this.owner.openEditor();

    }
}
