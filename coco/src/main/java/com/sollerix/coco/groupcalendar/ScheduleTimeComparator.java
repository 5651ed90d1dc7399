/*
 * Orders schedules by start time. All-day events go after every timed one and compare equal among
 * themselves.
 */
package com.sollerix.coco.groupcalendar;

import com.sollerix.android.calendar365.calendar.Schedule;

import java.util.Comparator;

class ScheduleTimeComparator implements Comparator<Schedule> {
    final GroupCalendarTimeFragment.CalendarEventLoadTask fragment;

    ScheduleTimeComparator(GroupCalendarTimeFragment.CalendarEventLoadTask fragment) {
        this.fragment = fragment;
    }

    @Override
    public int compare(Schedule object1, Schedule object2) {
        if (object1.isAllDayEvent() && object2.isAllDayEvent()) {
            return 0;
        }
        if (object1.isAllDayEvent()) {
            return 1;
        }
        if (object2.isAllDayEvent()) {
            return -1;
        }
        // Compares milliseconds directly instead of subtracting, so no long-to-int overflow
        // occurs. Example: starts at 9:00 and 8:00 give 1, so the 8:00 event sorts first.
        if (object1.getStartTime().getTime() > object2.getStartTime().getTime()) {
            return 1;
        } else if (object1.getStartTime().getTime() < object2.getStartTime().getTime()) {
            return -1;
        } else {
            return 0;
        }
    }
}
