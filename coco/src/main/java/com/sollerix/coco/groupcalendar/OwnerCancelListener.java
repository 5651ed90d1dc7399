/*
 * Handles cancel on the join-message dialog built by JoinGroupClickListener. The click performs no
 * action, and the stored owner is never read.
 */
package com.sollerix.coco.groupcalendar;

import android.content.DialogInterface;

class OwnerCancelListener implements DialogInterface.OnClickListener{
    final JoinGroupClickListener owner;

    OwnerCancelListener(JoinGroupClickListener aOwner) {
        owner = aOwner;
    }

    public void onClick(DialogInterface dialog, int which) {
    }
}
