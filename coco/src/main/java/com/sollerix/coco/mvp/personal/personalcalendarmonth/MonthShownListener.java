package com.sollerix.coco.mvp.personal.personalcalendarmonth;

/**
 * Loads the month's infos for each month page the pager instantiates.
 */
class MonthShownListener implements MonthView.OnMonthShownListener {
    final PersonalCalendarMonthFragment fragment;

    MonthShownListener(PersonalCalendarMonthFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMonthShown(MonthView monthView) {
        fragment.presenter.loadMonthInfo(monthView.getMonthCalendar());
    }
}
