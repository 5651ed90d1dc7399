/*
 * Month-fragment twin of the week dismiss handler: shows the schedule tab through the presenter,
 * then closes the menu dialog.
 */
package com.sollerix.coco.mvp.personal.personalcalendarmonth;

import android.view.View;

class MonthDismissClickListener implements View.OnClickListener {
    final PersonalCalendarMonthFragment fragment;

    MonthDismissClickListener(PersonalCalendarMonthFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.presenter.showScheduleTab();
        fragment.menuDialog.dismiss();
    }
}
