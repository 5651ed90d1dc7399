/*
 * Click handler that only forwards the tap to the creating activity's showColorDialog; it keeps no
 * state of its own.
 */
package com.sollerix.coco.groupcalendar;

import android.view.View;

class ColorDialogClickListener implements View.OnClickListener {
    final CalendarGroupCreate activity;

    ColorDialogClickListener(CalendarGroupCreate activity) {
        this.activity = activity;
    }

    /**
     * Opens the activity's colour picker dialog.
     */
    @Override
    public void onClick(View v) {
        activity.showColorDialog();
    }
}
