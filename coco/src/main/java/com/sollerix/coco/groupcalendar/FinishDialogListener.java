/*
 * Dialog button handler that finishes the CalendarGroupCreate screen it was built with, whichever
 * button was pressed.
 */
package com.sollerix.coco.groupcalendar;

import android.content.DialogInterface;

class FinishDialogListener implements DialogInterface.OnClickListener{
    final CalendarGroupCreate create;
    FinishDialogListener(CalendarGroupCreate create){
        this.create=create;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        create.finish();
    }
}
