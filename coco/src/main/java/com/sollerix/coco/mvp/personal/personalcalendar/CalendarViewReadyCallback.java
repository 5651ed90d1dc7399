/*
 * When a month view is prepared for a switch, asks the presenter to load month data, passing a
 * binder tied to that view.
 */
package com.sollerix.coco.mvp.personal.personalcalendar;

class CalendarViewReadyCallback implements com.sollerix.coco.nd.MonthView.SwitchListener {
    final PersonalCalendarFragment fragment;

    CalendarViewReadyCallback(PersonalCalendarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSwitchPrepared(com.sollerix.coco.nd.MonthView view) {
        fragment.presenter.loadMonthData(new CalendarSelectionBinder(this, view));
    }
}
