/*
 * Dialog button listener whose onClick does nothing. It keeps the InviteCopyCallback it was built
 * with.
 */
package com.sollerix.coco.groupcalendar;

import android.content.DialogInterface;

class DialogNoOpClickListener implements DialogInterface.OnClickListener {

    final InviteCopyCallback dialog;

    DialogNoOpClickListener(InviteCopyCallback dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
