/*
 * Handles the OK button of the reset screen's input error dialog; its body is empty, so pressing
 * it runs no code here.
 */
package com.sollerix.coco;

import android.content.DialogInterface;

class CalendarAccountResetCancelListener implements DialogInterface.OnClickListener {

    /**
     * Reference to the click listener that built the dialog.
     */
    final CalendarAccountResetClickListener resetDialog;

    CalendarAccountResetCancelListener(CalendarAccountResetClickListener resetDialog) {
        this.resetDialog = resetDialog;
    }

    @Override
    public void onClick(DialogInterface arg0, int arg1) {

    }


}
