/*
 * Sorts alarm items so that non-schedule items come first, ordered by alarm time, and schedule
 * items follow.
 */
package com.sollerix.coco.manager;

import com.sollerix.coco.entities.CalendarAlarmItem;

import java.util.Comparator;

class AlarmItemComparator implements Comparator<CalendarAlarmItem> {
    final AlarmNotificationManager notificationManager;

    AlarmItemComparator(AlarmNotificationManager notificationManager) {
        this.notificationManager = notificationManager;
    }

    /**
     * Two schedule items, or a null on either side, compare as equal, so a stable sort such as
     * Collections.sort keeps their current order. Example: non-schedule items at 9:00 and 8:00
     * give a positive delta, so the 9:00 item sorts after the 8:00 one.
     */
    public int compare(CalendarAlarmItem lhs, CalendarAlarmItem rhs) {

        if (lhs == null || rhs == null)
            return 0;

        if (lhs.isSchedule() && !rhs.isSchedule())
            return 1;
        else if (!lhs.isSchedule() && rhs.isSchedule())
            return -1;
        else if (!lhs.isSchedule() && !rhs.isSchedule()) {
            long delta = lhs.getAlarmTime().getTime() - rhs.getAlarmTime().getTime();
            if (delta > 0)
                return 1;
            if (delta < 0)
                return -1;
            return 0;
        } else {
            return 0;
        }
    }
}
