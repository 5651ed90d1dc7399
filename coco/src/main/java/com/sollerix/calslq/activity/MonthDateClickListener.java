/*
 * Forwards a date tapped in a MonthView to the month activity's pager adapter through setDate. The
 * adapter must be a SlqMonthActivity.SimplePagerAdapter for the cast to succeed.
 */
package com.sollerix.calslq.activity;

import java.util.Calendar;

/**
 * Click listener over a month view
 */
class MonthDateClickListener implements MonthView.OnDateClickListener {

    MonthDateClickListener(SlqMonthActivity activity1) {
        activity = activity1;
    }

    public void onDateClick(Calendar calendar) {
        ((SlqMonthActivity.SimplePagerAdapter) activity.pagerAdapter).setDate(calendar);
    }

    final SlqMonthActivity activity;
}
