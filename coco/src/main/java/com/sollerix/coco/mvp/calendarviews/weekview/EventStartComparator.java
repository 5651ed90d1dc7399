/*
 * Orders week events by start time and breaks ties by end time. For example, two events starting
 * at 09:00 that end at 10:00 and 11:00 compare as -1.
 */
package com.sollerix.coco.mvp.calendarviews.weekview;

import java.util.Comparator;

class EventStartComparator implements Comparator<WeekEvent> {
    final WeekView weekView;

    EventStartComparator(WeekView weekView) {
        this.weekView = weekView;
    }

    @Override
    public int compare(WeekEvent eventA, WeekEvent eventB) {
        long startTimeA = eventA.getStartTime().getTimeInMillis();
        long startTimeB = eventB.getStartTime().getTimeInMillis();

        // Explicit comparisons keep the sign correct for any gap between the longs, which casting
        // their difference to int would not.
        int results = startTimeA > startTimeB ? 1 : startTimeA < startTimeB ? -1 : 0;
        if (results == 0) {
            long endTimeA = eventA.getEndTime().getTimeInMillis();
            long endTimeB = eventB.getEndTime().getTimeInMillis();
            results = endTimeA > endTimeB ? 1 : endTimeA < endTimeB ? -1 : 0;
        }
        return results;
    }
}
