/*
 * When MonthView reports a selection, reads that view's selected Calendar at callback time and
 * hands it to the presenter's selectDate.
 */
package com.sollerix.coco.mvp.personal.personalcalendarmonth;

class MonthSelectListener implements MonthView.OnMonthSelectListener {
    final PersonalCalendarMonthFragment fragment;

    MonthSelectListener(PersonalCalendarMonthFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMonthSelected(MonthView monthView) {
        fragment.presenter.selectDate(monthView.getSelectedCalendar());
    }
}
