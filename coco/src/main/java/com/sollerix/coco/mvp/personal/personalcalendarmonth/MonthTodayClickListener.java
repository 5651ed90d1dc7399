package com.sollerix.coco.mvp.personal.personalcalendarmonth;

import android.view.View;

/**
 * Delegates the today button to the presenter.
 */
class MonthTodayClickListener implements View.OnClickListener {
    final PersonalCalendarMonthFragment fragment;

    MonthTodayClickListener(PersonalCalendarMonthFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.presenter.moveToToday();
    }
}
