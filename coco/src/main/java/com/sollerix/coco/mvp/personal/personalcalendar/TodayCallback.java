/*
 * Runs after a date switch has finished and shows the date list for the presenter's selected
 * calendar. The field named view holds the presenter.
 */
package com.sollerix.coco.mvp.personal.personalcalendar;

class TodayCallback implements PersonalCalendarFragmentView.ActionCallback {
    final PersonalCalendarPresenter view;

    @Override  
    public void callback() {
        view.view.showDateList(view.selectedCalendar);
    }

    TodayCallback(PersonalCalendarPresenter presenter) {
        view = presenter;
    }
}
