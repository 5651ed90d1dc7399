/*
 * Dialog button handler with an empty onClick; it keeps the CalendarGroupCreate screen but never
 * reads it.
 */
package com.sollerix.coco.groupcalendar;

import android.content.DialogInterface;

class NoopDialogListener implements DialogInterface.OnClickListener{
    final CalendarGroupCreate create;

    NoopDialogListener(CalendarGroupCreate create){
        this.create=create;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
