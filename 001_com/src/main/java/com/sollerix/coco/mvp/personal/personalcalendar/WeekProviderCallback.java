package com.sollerix.coco.mvp.personal.personalcalendar;

import com.sollerix.coco.nd.DateUtils;

/**
 * Week counterpart of MonthProviderCallback: the markers reach the week page only while it still
 * shows the week they were loaded for.
 */
class WeekProviderCallback implements DataLoader.LoadCallback {
    final PersonalCalendarPresenter owner;
    final PersonalCalendarView.CalendarProvider provider;

    WeekProviderCallback(PersonalCalendarPresenter owner, PersonalCalendarView.CalendarProvider provider) {
        this.owner = owner;
        this.provider = provider;
    }

    @Override
    public void onLoaded(CalendarDataHolder data) {
        if (DateUtils.isSameWeek(provider.getCalendar(), data.getCalendar(), owner.getFirstDayOfWeek())) {
            provider.onDataReady(data);
        }
    }
}
