/*
 * Decides how the back-to-today button shows for the fragment's schedule list. It is hidden
 * entirely (GONE) unless one of the shown day groups is today. When today is loaded, the button
 * stays hidden but keeps its space (INVISIBLE) while the first visible row belongs to today, and
 * shows otherwise. That row may be a DayGroup, whose calendar is compared, or a ScheduleInfoItem,
 * whose event id is read as epoch milliseconds.
 */
package com.sollerix.coco.groupcalendar;

import android.view.View;

import com.sollerix.coco.InfoList.ScheduleInfoItem;
import com.sollerix.coco.nd.DateUtils;

import java.util.Calendar;

// 更新回到今天按钮显示状态的 Runnable
class TodayButtonRunnable implements Runnable {

    final GroupCalendarTimeFragment fragment;

    TodayButtonRunnable(GroupCalendarTimeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        boolean containsTodayWeek = false;
        // A null or empty shownDays leaves containsTodayWeek false, so the button becomes GONE.
        if (this.fragment.shownDays != null && this.fragment.shownDays.size() > 0) {
            for (int i = 0; i < this.fragment.shownDays.size(); ++i) {
                if (DateUtils.isSameDay(((GroupCalendarTimeFragment.DayGroup) this.fragment.shownDays.get(i)).calendar, this.fragment.today)) {
                    containsTodayWeek = true;
                    break;
                }
            }
        }
        if (!containsTodayWeek) {
            this.fragment.todayButton.setVisibility(View.GONE);
            return;
        }
        int firstVisiblePosition = this.fragment.listView.getFirstVisiblePosition();
        // Clamps to 0 so the bounds check below can pick the first row.
        if (firstVisiblePosition < 0) {
            firstVisiblePosition = 0;
        }
        Object item = null;
        if (firstVisiblePosition >= 0 && firstVisiblePosition < this.fragment.adapter.getCount()) {
            item = this.fragment.adapter.getItem(firstVisiblePosition);
        }
        // With an empty adapter no item is found and the button stays INVISIBLE.
        if (item == null) {
            this.fragment.todayButton.setVisibility(View.INVISIBLE);
        } else {
            // Example: if today is shown but the list is scrolled so yesterday's header is on top,
            // the day differs and the button becomes VISIBLE.
            if (item instanceof GroupCalendarTimeFragment.DayGroup) {
                if (DateUtils.isSameDay(((GroupCalendarTimeFragment.DayGroup)item).calendar, this.fragment.today)) {
                    this.fragment.todayButton.setVisibility(View.INVISIBLE);
                } else {
                    this.fragment.todayButton.setVisibility(View.VISIBLE);
                }
            } else {
                ScheduleInfoItem info = (ScheduleInfoItem)item;
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(info.getEventId());
                if (DateUtils.isSameDay(calendar, this.fragment.today)) {
                    this.fragment.todayButton.setVisibility(View.INVISIBLE);
                } else {
                    this.fragment.todayButton.setVisibility(View.VISIBLE);
                }
            }

        }
    }
}
