/*
 * Click handler for a menu entry that starts SLQSearchActivity from the month activity with
 * request code 1. It is the same request the search button makes.
 */
package com.sollerix.calslq.activity;

import android.content.Intent;
import android.view.View;

/**
 * Listener for the search button
 */
class SearchMenuClickListener implements View.OnClickListener {

    SearchMenuClickListener(SlqMonthActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {

        Intent intent = new Intent();
        intent.setClass(activity, SLQSearchActivity.class);
        activity.startActivityForResult(intent, 1);
    }

    final SlqMonthActivity activity;
}
