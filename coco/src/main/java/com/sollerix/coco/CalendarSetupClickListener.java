/*
 * Dialog button listener that keeps a CalendarSetup reference but ignores both the click and the
 * button index.
 */
package com.sollerix.coco;

import android.content.DialogInterface;

class CalendarSetupClickListener implements DialogInterface.OnClickListener {

    final CalendarSetup setup;

    CalendarSetupClickListener(CalendarSetup calendarSetup) {
        this.setup = calendarSetup;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {

    }
}
