/*
 * Takes asynchronously loaded week data and applies it only if it still falls in the presenter's
 * selected week, using the current first day of the week. Stale results are dropped. On a match
 * the week page is invalidated so it redraws with the new flags.
 */
package com.sollerix.coco.mvp.personal.personalcalendar;

import com.sollerix.coco.nd.DateUtils;

class WeekDataCallback implements DataLoader.LoadCallback {
    final PersonalCalendarPresenter owner;

    @Override  
    public void onLoaded(CalendarDataHolder data) {
        if (DateUtils.isSameWeek(owner.selectedCalendar, data.getCalendar(), owner.getFirstDayOfWeek())) {
            owner.view.showWeekData(data);
            owner.view.invalidatePage();
        }
    }

    WeekDataCallback(PersonalCalendarPresenter owner) {
        this.owner = owner;
    }
}
