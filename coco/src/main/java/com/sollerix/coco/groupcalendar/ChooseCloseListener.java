/*
 * Closes the CalendarGroupTypeChoose it was given, calling finish() when the attached view is
 * clicked.
 */
package com.sollerix.coco.groupcalendar;

import android.view.View;

class ChooseCloseListener implements View.OnClickListener {
    final CalendarGroupTypeChoose chooser;

    ChooseCloseListener(CalendarGroupTypeChoose tt) {
        this.chooser = tt;
    }

    @Override
    public void onClick(View v) {
        chooser.finish();
    }
}
