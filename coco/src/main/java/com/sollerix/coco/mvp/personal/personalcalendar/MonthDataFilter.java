/*
 * Forwards a finished load only when its calendar shares a month with the provider's calendar.
 * That calendar is read when the result arrives, not when the load was requested, so a month
 * change in between discards the result.
 */
package com.sollerix.coco.mvp.personal.personalcalendar;

import com.sollerix.coco.nd.DateUtils;

/**
 * Passes loaded data on only if it still belongs to the provider's month.
 */
class MonthDataFilter implements DataLoader.LoadCallback {
    final PersonalCalendarPresenter presenter;
    final PersonalCalendarView.CalendarProvider listener;

    MonthDataFilter(PersonalCalendarPresenter presenter, PersonalCalendarView.CalendarProvider listener) {
        this.presenter = presenter;
        this.listener = listener;
    }

    @Override
    public void onLoaded(CalendarDataHolder holder) {
        boolean isSame = DateUtils.isSameMonth(listener.getCalendar(), holder.getCalendar());
        if (isSame) {
            listener.onDataReady(holder);
        }
    }
}
