package com.sollerix.coco.mvp.personal.personalcalendar;

import com.sollerix.coco.nd.DateUtils;

/**
 * Hands the loaded month markers to the month page that asked for them; a result for another
 * month (the page was recycled meanwhile) is dropped.
 */
class MonthProviderCallback implements DataLoader.LoadCallback {
    final PersonalCalendarPresenter owner;
    final PersonalCalendarView.CalendarProvider provider;

    MonthProviderCallback(PersonalCalendarPresenter owner, PersonalCalendarView.CalendarProvider provider) {
        this.owner = owner;
        this.provider = provider;
    }

    @Override
    public void onLoaded(CalendarDataHolder data) {
        if (DateUtils.isSameMonth(provider.getCalendar(), data.getCalendar())) {
            provider.onDataReady(data);
        }
    }
}
