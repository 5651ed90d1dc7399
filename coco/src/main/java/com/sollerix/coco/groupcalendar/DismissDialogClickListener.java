/*
 * Closes the create screen's guideDialog, reading it from the activity at tap time instead of
 * holding it.
 */
package com.sollerix.coco.groupcalendar;

import android.view.View;

class DismissDialogClickListener implements View.OnClickListener {
    final CalendarGroupCreate activity;

    DismissDialogClickListener(CalendarGroupCreate activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.guideDialog.dismiss();
    }
}
