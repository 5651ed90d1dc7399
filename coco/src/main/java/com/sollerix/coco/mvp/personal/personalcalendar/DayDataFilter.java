/*
 * Guards against stale loads: when a load finishes, the holder reaches the provider only if its
 * calendar falls in the same month as the provider's current calendar. A result for any other
 * month is dropped without notice.
 */
package com.sollerix.coco.mvp.personal.personalcalendar;

import com.sollerix.coco.nd.DateUtils;

/**
 * Passes loaded data on only if it still belongs to the provider's month.
 */
class DayDataFilter implements DataLoader.LoadCallback {
    final PersonalCalendarPresenter presenter;
    final PersonalCalendarView.CalendarProvider listener;

    DayDataFilter(PersonalCalendarPresenter presenter, PersonalCalendarView.CalendarProvider listener) {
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
