/*
 * Sorts Schedule objects by start time, earliest first.
 */
package com.sollerix.coco;

import com.sollerix.android.calendar365.calendar.Schedule;

import java.util.Comparator;

class ScheduleStartTimeComparator implements Comparator<Schedule> {
    final ScheduleList list;

    ScheduleStartTimeComparator(ScheduleList list) {
        this.list = list;
    }

    @Override
    public int compare(Schedule o1, Schedule o2) {
        // Explicit comparisons avoid casting a long difference to int. Neither schedule nor its
        // start time may be null, or compare throws.
        if (o1.getStartTime().getTime() > o2.getStartTime().getTime()) {
            return 1;
        } else if (o1.getStartTime().getTime() < o2.getStartTime().getTime()) {
            return -1;
        } else {
            return 0;
        }
    }
}
