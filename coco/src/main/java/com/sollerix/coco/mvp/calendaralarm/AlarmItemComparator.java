/*
 * Sorts alert items so non-schedule items come first in ascending alarm time and schedule items
 * follow, with all schedule items ranking equal; a null on either side also ranks equal.
 */
package com.sollerix.coco.mvp.calendaralarm;

import com.sollerix.coco.entities.CalendarAlarmItem;

import java.util.Comparator;

/**
 * 提醒项比较器
 * 按时间排序
 */
class AlarmItemComparator implements Comparator<CalendarAlarmItem> {
    final CalendarAlertPresenter presenter;

    AlarmItemComparator(CalendarAlertPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public int compare(CalendarAlarmItem lhs, CalendarAlarmItem rhs) {
        if (lhs == null || rhs == null)
            return 0;
        if (lhs.isSchedule() && !rhs.isSchedule())
            return 1;
        if (!lhs.isSchedule() && rhs.isSchedule())
            return -1;
        if (lhs.isSchedule() || rhs.isSchedule())
            return 0;
        // Returns only the sign of the long difference, since casting it to int could overflow.
        long delta = lhs.getAlarmTime().getTime() - rhs.getAlarmTime().getTime();
        return delta > 0 ? 1 : (delta < 0 ? -1 : 0);
    }
}
