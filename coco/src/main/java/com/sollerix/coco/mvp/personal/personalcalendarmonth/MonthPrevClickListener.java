/*
 * Handles a tap on the previous control by asking the presenter to step the calendar back one
 * month.
 */
package com.sollerix.coco.mvp.personal.personalcalendarmonth;

import android.view.View;

class MonthPrevClickListener implements View.OnClickListener {
    final PersonalCalendarMonthFragment fragment;

    MonthPrevClickListener(PersonalCalendarMonthFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.presenter.moveToPreviousMonth();
    }
}
