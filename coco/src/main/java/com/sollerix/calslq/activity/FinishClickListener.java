/*
 * Click handler that finishes the SlqMonthActivity it was given, closing that screen.
 */
package com.sollerix.calslq.activity;

import android.view.View;

/**
 * Closes the month activity
 */
class FinishClickListener implements View.OnClickListener {

    FinishClickListener(SlqMonthActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.finish();
    }

    final SlqMonthActivity activity;
}
