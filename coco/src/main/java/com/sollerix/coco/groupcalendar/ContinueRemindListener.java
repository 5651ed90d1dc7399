package com.sollerix.coco.groupcalendar;

import android.content.DialogInterface;
import android.content.Intent;

import com.umeng.analytics.MobclickAgent;
import com.sollerix.coco.schedule.GroupScheduleActivity;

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
        Intent intent = new Intent(this.owner.fragment.context, GroupScheduleActivity.class);
        intent.putExtra("calendar", this.owner.fragment.groupId);
        intent.putExtra("calendarName", this.owner.fragment.groupInfo.getTitle());
        intent.putExtra("starttime", System.currentTimeMillis());
        this.owner.fragment.startActivityForResult(intent, 3);

    }
}
