/*
 * Opens a single-choice dialog listing month and week views, with the current viewMode preselected
 * through findChoiceIndex. The order of viewModeValues must match the two labels, because the
 * choice listener indexes it by position.
 */
package com.sollerix.coco;

import android.app.AlertDialog;
import android.view.View;

// open view-mode dialog
class PrintViewModeClickListener implements View.OnClickListener {
    final PrintActivity activity;

    PrintViewModeClickListener(PrintActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        new AlertDialog.Builder(activity)
                .setTitle("选择视图")
                .setSingleChoiceItems(
                        new String[]{"月视图", "周视图"},
                        PrintActivity.findChoiceIndex(activity, PrintActivity.viewModeValues, activity.viewMode),
                        new PrintViewModeChoiceListener(this)
                )
                .create()
                .show();
    }
}
