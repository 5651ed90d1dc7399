/*
 * Dialog button listener whose click handler does nothing; it holds the share callback passed in
 * at construction.
 */
package com.sollerix.coco.groupcalendar;

import android.content.DialogInterface;

class NoOpClickListener implements DialogInterface.OnClickListener {
    NoOpClickListener(InviteShareCallback caller) {
        this.callback = caller;
    }

    final InviteShareCallback callback;

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
