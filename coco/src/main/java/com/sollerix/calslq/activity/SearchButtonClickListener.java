/*
 * Click handler that opens SLQSearchActivity from the month activity with request code 1. The
 * search screen's result therefore comes back to the month activity under that code.
 */
package com.sollerix.calslq.activity;

import android.content.Intent;
import android.view.View;

/**
 * Listener for the search button
 */
class SearchButtonClickListener implements View.OnClickListener {

    SearchButtonClickListener(SlqMonthActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {

        Intent intent = new Intent();
        intent.setClass(activity, SLQSearchActivity.class);
        activity.startActivityForResult(intent,1);
    }

    final SlqMonthActivity activity;
}
