/*
 * Reacts to a new date chosen in the week view by storing a copy of it in the fragment and
 * refreshing the fragment's label, week selection and group view. When asked to jump, it also
 * scrolls the group view. It then logs one analytics event, chosen by the fragment's groupInfo.
 */
package com.sollerix.coco.groupcalendar;

import com.umeng.analytics.MobclickAgent;
import com.sollerix.coco.nd.WeekView;

import java.util.Calendar;

class CalendarSelectionListener implements WeekView.OnDateChangeListener  {

    final GroupCalendarViewFragment fragment;

    CalendarSelectionListener(GroupCalendarViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDateChanged(Calendar cal, boolean jump) {
        // The Calendar is cloned so that the fragment holds its own copy, and later changes to the
        // caller's object don't move the selection.
        fragment.selectedDate = (Calendar) cal.clone();
        fragment.updateDateLabel();
        fragment.syncWeekSelection();
        fragment.refreshGroupView();
        if (jump) {
            // A jump scrolls the group view down by exactly one frame height, from x = 0.
            fragment.groupView.smoothScrollTo(0, fragment.groupView.getFrameHeight());
        }
        if (fragment.groupInfo != null) {
            // A count of -1 logs only when the location is "none", and any other location logs
            // nothing. Counts 2 or 3 log the second event, and every other count logs the third.
            if (fragment.groupInfo.getCount() == -1) {
                if (fragment.groupInfo.getLocation().equals("none")) {
                    MobclickAgent.onEvent(fragment.context, "600_GroupCalendarViewActivity_NOT_JOIN_PUBLIC", "月视图选中某日");
                }
            } else if (fragment.groupInfo.getCount() == 2 || fragment.groupInfo.getCount() == 3) {
                MobclickAgent.onEvent(fragment.context, "600_GroupCalendarViewActivity_JOIN_Q_G", "月视图选中某日");
            } else {
                MobclickAgent.onEvent(fragment.context, "600_GroupCalendarViewActivity_JOIN_P", "月视图选中某日");
            }
        }
    }
}
