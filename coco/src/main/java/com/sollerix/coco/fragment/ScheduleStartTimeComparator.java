/*
 * Compares two schedules for the search task by the day difference that
 * DateUtils.getDaysBetweenDates reports between their start times. Schedules on the same day are
 * ordered by their all-day flag.
 */
package com.sollerix.coco.fragment;

import com.sollerix.android.calendar365.calendar.Schedule;
import com.sollerix.coco.nd.DateUtils;

import java.util.Comparator;

class ScheduleStartTimeComparator implements Comparator<Schedule> {
    final SearchScheduleFragment.SearchTask sorter;

    ScheduleStartTimeComparator(SearchScheduleFragment.SearchTask searchTask) {
        sorter = searchTask;
    }

    @Override
    public int compare(Schedule schedule, Schedule schedule1) {
        // A positive result of getDaysBetweenDates(schedule1 start, schedule start) puts schedule
        // first; a negative one puts it after.
        if (DateUtils.getDaysBetweenDates(schedule1.getStartTime(), schedule.getStartTime()) > 0) {
            return -1;
        } else if (DateUtils.getDaysBetweenDates(schedule1.getStartTime(), schedule.getStartTime()) < 0) {
            return 1;
        } else if (DateUtils.getDaysBetweenDates(schedule1.getStartTime(), schedule.getStartTime()) == 0) {
            // When both are all-day, or both are timed, they are treated as equal.
            if (schedule.isAllDayEvent() && !schedule1.isAllDayEvent()) {//非全天排在全天前面
                return 1;
            } else if (schedule1.isAllDayEvent() && !schedule.isAllDayEvent()) {
                return -1;
            }
            return 0;
        }
        return 0;
    }

}
