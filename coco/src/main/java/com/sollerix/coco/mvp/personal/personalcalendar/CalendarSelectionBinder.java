/*
 * Links one month view to the presenter's loading. The presenter reads the view's selected date
 * through getCalendar and returns loaded data through onDataReady, which stores it in the view.
 */
package com.sollerix.coco.mvp.personal.personalcalendar;

import java.util.Calendar;

class CalendarSelectionBinder implements PersonalCalendarView.CalendarProvider {
    final CalendarViewReadyCallback parent;
    final com.sollerix.coco.nd.MonthView calendarView;

    CalendarSelectionBinder(CalendarViewReadyCallback parent, com.sollerix.coco.nd.MonthView calendarView) {
        this.parent = parent;
        this.calendarView = calendarView;
    }

    @Override
    public Calendar getCalendar() {
        return calendarView.getSelected();
    }

    @Override
    public void onDataReady(CalendarDataHolder extras) {
        // The second setData argument is always null here. invalidate() follows so the grid
        // redraws with the new data.
        calendarView.setData(extras, null);
        calendarView.invalidate();
    }
}
