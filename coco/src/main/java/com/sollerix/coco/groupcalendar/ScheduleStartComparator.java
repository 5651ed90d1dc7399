/*
 * Orders schedules by start time, earliest first. It compares the millisecond values instead of
 * subtracting them, so large gaps cannot overflow; equal start times give 0, and a null start time
 * throws.
 */
package com.sollerix.coco.groupcalendar;

import com.sollerix.android.calendar365.calendar.Schedule;

import java.util.Comparator;

class ScheduleStartComparator implements Comparator<Schedule> {
    final GroupCalendarTimeFragment fragment;
    ScheduleStartComparator(GroupCalendarTimeFragment fragment){
        this.fragment=fragment;
    }
    @Override
    public int compare(Schedule arg0, Schedule arg1) {
        if (arg0.getStartTime().getTime() > arg1.getStartTime().getTime()) {
            return 1;
        } else if (arg0.getStartTime().getTime() < arg1.getStartTime()
                .getTime()) {
            return -1;
        }
        return 0;
    }
}
