/*
 * Orders CalendarItem entries by their calendar time in milliseconds, earliest first.
 */
package com.sollerix.coco;

import com.sollerix.coco.entities.CalendarItem;

import java.util.Comparator;

class ScheduleEntryTimeComparator implements Comparator<CalendarItem> {
    final ScheduleList list;

    ScheduleEntryTimeComparator(ScheduleList list) {
        this.list = list;
    }

    @Override
    public int compare(CalendarItem o1, CalendarItem o2) {
        // If either item is null, the pair compares as equal instead of throwing, and equal times
        // also give 0.
        if (o1 != null && o2 != null && o1.calendar.getTimeInMillis() > o2.calendar.getTimeInMillis()) {
            return 1;
        } else if (o1 != null && o2 != null && o1.calendar.getTimeInMillis() < o2.calendar.getTimeInMillis()) {
            return -1;
        } else {
            return 0;
        }
    }
}
