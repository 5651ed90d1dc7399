/*
 * Confirmation button handler that starts the schedule export with the activity's startDate and
 * endDate as they are when the button is clicked, not when the listener was built.
 */
package com.sollerix.export;

import android.content.DialogInterface;

class ExportConfirmListener implements DialogInterface.OnClickListener {

    final ChooseTimeExportActivity.ButtonClickListener parent;

    ExportConfirmListener(ChooseTimeExportActivity.ButtonClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        parent.activity.exportSchedules(parent.activity.startDate, parent.activity.endDate);
    }

}
