/*
 * Takes the result of an asynchronous month data load and applies it only if its month still
 * matches the presenter's selected calendar; stale results are dropped. On a match the data goes
 * to the view and the page redraws, and the two flags optionally start loadFlashAd and
 * delayedRefresh.
 */
package com.sollerix.coco.mvp.personal.personalcalendar;

import com.sollerix.coco.nd.DateUtils;

class MonthDataCallback implements DataLoader.LoadCallback {
    final PersonalCalendarPresenter owner;
    final boolean refreshOnSuccess;
    final boolean refreshDataOnSuccess;

    @Override  
    public void onLoaded(CalendarDataHolder data) {
        if (DateUtils.isSameMonth(owner.selectedCalendar, data.getCalendar())) {
            owner.view.showMonthData(data);
            owner.view.invalidateCurrent();
            if (refreshOnSuccess) {
                owner.loadFlashAd();
            }
            if (refreshDataOnSuccess) {
                owner.delayedRefresh();
            }
        }
    }

    MonthDataCallback(PersonalCalendarPresenter owner, boolean refreshOnSuccess, boolean refreshDataOnSuccess) {
        this.owner = owner;
        this.refreshOnSuccess = refreshOnSuccess;
        this.refreshDataOnSuccess = refreshDataOnSuccess;
    }
}
