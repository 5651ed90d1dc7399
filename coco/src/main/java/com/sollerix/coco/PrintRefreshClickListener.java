/*
 * Passes the click to PrintActivity.refreshData, which holds all of the reloading logic.
 */
package com.sollerix.coco;

import android.view.View;

// refresh data on click
class PrintRefreshClickListener implements View.OnClickListener {
    final PrintActivity activity;

    PrintRefreshClickListener(PrintActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.refreshData();
    }
}
