package com.sollerix.coco.mvp.personal.personalcalendar;

import java.util.Calendar;

/**
 * Lets the fragment's calendar view read the selection from, and push extras into, one specific
 * MonthView page.
 */
class CalendarSelectionBinder implements PersonalCalendarView.CalendarExtrasBinder {
    final CalendarViewReadyCallback parent;
    final com.sollerix.coco.nd.MonthView calendarView;

    CalendarSelectionBinder(CalendarViewReadyCallback parent, com.sollerix.coco.nd.MonthView calendarView) {
        this.parent = parent;
        this.calendarView = calendarView;
    }

    @Override
    public Calendar getSelectedDate() {
        return calendarView.getSelected();
    }

    @Override
    public void setExtras(CalendarExtras extras) {
        // The view is invalidated after the data is set so the new extras are drawn.
        calendarView.setData(extras, null);
        calendarView.invalidate();
    }
}
