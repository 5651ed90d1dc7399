/*
 * Week-view counterpart of the month binder. The presenter reads the selected date through
 * getCalendar and pushes loaded data back through onDataReady.
 */
package com.sollerix.coco.mvp.personal.personalcalendar;

import java.util.Calendar;

class WeekSelectionBinder implements PersonalCalendarView.CalendarProvider {
    final WeekViewReadyCallback parent;
    final com.sollerix.coco.nd.WeekView calendarView;

    WeekSelectionBinder(WeekViewReadyCallback parent, com.sollerix.coco.nd.WeekView calendarView) {
        this.parent = parent;
        this.calendarView = calendarView;
    }

    @Override
    public Calendar getCalendar() {
        return calendarView.getSelected();
    }

    @Override
    public void onDataReady(CalendarDataHolder extras) {
        // WeekView takes the data through setExtras rather than setData, then redraws so the new
        // data shows.
        calendarView.setExtras(extras);
        calendarView.invalidate();
    }
}
