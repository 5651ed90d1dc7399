/*
 * Date-change listener for the week view of a GroupCalendarViewFragment. It copies the chosen day
 * into the fragment, refreshes the date label, the group view and the selected date, and then logs
 * an analytics event chosen by groupInfo's count.
 */
package com.sollerix.coco.groupcalendar;

import com.umeng.analytics.MobclickAgent;

import java.util.Calendar;

class CalendarSelectListener implements WeekView.OnDateChangeListener {
    final GroupCalendarViewFragment fragment;

    CalendarSelectListener(GroupCalendarViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDateChanged(Calendar day, boolean fromUser) {
        // Cloned so that later changes to the week view's Calendar do not change the fragment's
        // selectedDate.
        fragment.selectedDate = (Calendar) day.clone();
        fragment.updateDateLabel();
        fragment.refreshGroupView();
        fragment.refreshSelectedDate();
        if (fragment.groupInfo != null) {
            // A count of -1 logs an event only when location is "none". A count of 2 or 3 logs the
            // Q_G event, and any other count logs the P event. Nothing is logged when groupInfo is
            // null.
            if (fragment.groupInfo.getCount() == -1) {
                if (fragment.groupInfo.getLocation().equals("none")) {
                    MobclickAgent.onEvent(fragment.context, "600_GroupCalendarViewActivity_NOT_JOIN_PUBLIC",
                            "周视图选中某日");
                    return;
                }
                return;
            } else if (fragment.groupInfo.getCount() == 2 || fragment.groupInfo.getCount() == 3) {
                MobclickAgent.onEvent(fragment.context, "600_GroupCalendarViewActivity_JOIN_Q_G",
                        "周视图选中某日");
                return;
            } else {
                MobclickAgent.onEvent(fragment.context, "600_GroupCalendarViewActivity_JOIN_P",
                        "周视图选中某日");
                return;
            }
        }
    }
}
