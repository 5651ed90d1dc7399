package com.sollerix.coco.mvp.personal.personalcalendarmonth;

/**
 * Passes the tapped month's reference calendar to the page.
 */
class MonthTitleClickListener implements MonthView.OnMonthTitleClickListener {
    final PersonalCalendarMonthFragment fragment;

    MonthTitleClickListener(PersonalCalendarMonthFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMonthTitleClick(MonthView monthView) {
        fragment.presenter.loadMonthInfo(monthView.getMonthCalendar());
    }
}
