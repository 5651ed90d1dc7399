/*
 * Click handler that takes the current date and time and passes it to setDate on the month
 * activity's pager adapter. The adapter must be a SlqMonthActivity.SimplePagerAdapter for the cast
 * to succeed.
 */
package com.sollerix.calslq.activity;

import android.view.View;

import java.util.Calendar;

/**
 * For listening to the today button
 */
class TodayClickListener implements View.OnClickListener {

    TodayClickListener(SlqMonthActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {

        Calendar calendar = Calendar.getInstance();
        ((SlqMonthActivity.SimplePagerAdapter) activity.pagerAdapter).setDate(calendar);
    }

    final SlqMonthActivity activity;
}
