/*
 * Answers month queries by filtering the fragment's already loaded event list into a new list; it
 * loads nothing itself.
 */
package com.sollerix.coco.mvp.calendarviews.weekview;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

class MonthEventsLoader implements EventSourceHolder.MonthEventsSource {
    final WeekViewFragment fragment;

    MonthEventsLoader(WeekViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public List<? extends WeekEvent> queryEvents(int year, int month) {
        List<WeekEvent> events = new ArrayList<>();
        for (WeekEvent event : fragment.events) {
            Calendar eventDate = event.getStartTime();
            // Matched on start time only, with month compared against Calendar.MONTH, which is
            // zero-based. An event from 31 January to 2 February is returned only for month 0.
            if(eventDate.get(Calendar.YEAR)==year&&eventDate.get(Calendar.MONTH)==month){
                events.add(event);
            }
        }
        return events;
    }
}
