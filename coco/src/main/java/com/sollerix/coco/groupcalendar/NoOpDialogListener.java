/*
 * Dialog button listener whose click does nothing, so pressing it has no effect beyond what the
 * dialog itself does.
 */
package com.sollerix.coco.groupcalendar;

import android.content.DialogInterface;

class NoOpDialogListener implements DialogInterface.OnClickListener {
    final GroupDetailActivity activity;

    NoOpDialogListener(GroupDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // No operation
    }
}
