/*
 * Confirm button of the show-in-personal-calendar dialog. When the choice recorded in pendingType
 * is 0, it acts on the dialog type it was built with; in every case it then shows the group info
 * card.
 */
package com.sollerix.coco.groupcalendar;

import android.content.DialogInterface;

import com.umeng.analytics.MobclickAgent;
import com.sollerix.coco.groupcalendar.sync.GroupSyncPrefs;
import com.sollerix.coco.groupcalendar.sync.SubscribeManager;

class ViewDialogConfirmListener implements DialogInterface.OnClickListener {
    final GroupCalendarViewFragment fragment;
    final int type;

    ViewDialogConfirmListener(GroupCalendarViewFragment fragment, int type) {
        this.fragment = fragment;
        this.type = type;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // pendingType holds the index of the last item tapped in the dialog, as set by
        // ViewModeDialogListener. Any choice other than 0 goes straight to the card, and so does
        // any type outside 1 to 3.
        if (this.fragment.pendingType == 0) {
            // Types 1 and 3 subscribe the calendar, and skip it while groupInfo is null; type 2
            // excludes the calendar from group sync instead.
            if (type == 1) {
                MobclickAgent.onEvent(fragment.context, "640_GroupCalendarViewActivity", "显示在个人日历/创建/确定click");
                if(fragment.groupInfo != null){
                    // The calendar id is passed as a string, together with the title and icon name
                    // from groupInfo.
                    SubscribeManager.getInstance().subscribe(this.fragment.context, String.valueOf(this.fragment.calendarId), this.fragment.groupInfo.getTitle(), this.fragment.groupInfo.getIconName());
                }

            } else if (type == 2) {
                MobclickAgent.onEvent(fragment.context, "640_GroupCalendarViewActivity", "显示在个人日历/管理员申请/确定click");
                GroupSyncPrefs.getInstance(fragment.context).excludeCalendar(this.fragment.calendarId);
            } else if (type == 3) {
                MobclickAgent.onEvent(fragment.context, "640_GroupCalendarViewActivity", "显示在个人日历/密码验证/确定click");
                if(fragment.groupInfo != null){
                    SubscribeManager.getInstance().subscribe(this.fragment.context, String.valueOf(this.fragment.calendarId), this.fragment.groupInfo.getTitle(), this.fragment.groupInfo.getIconName());
                }
            }
        }
        // Reached on every confirm, whatever pendingType and type were.
        this.fragment.showGroupInfoCard();
    }
}
