/*
 * Handles a tap on the next control by asking the presenter to advance the calendar one month.
 */
package com.sollerix.coco.mvp.personal.personalcalendarmonth;

import android.view.View;

class MonthNextClickListener implements View.OnClickListener {
    final PersonalCalendarMonthFragment fragment;

    MonthNextClickListener(PersonalCalendarMonthFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.presenter.moveToNextMonth();
    }
}
