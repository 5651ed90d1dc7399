/*
 * Handles a button on a group-join-way dialog. The click does nothing, and the stored activity is
 * never read here.
 */
package com.sollerix.coco.groupcalendar;

import android.content.DialogInterface;

class GroupJoinWayCancelListener implements DialogInterface.OnClickListener{
    final GroupJoinWayActivity activity;

    GroupJoinWayCancelListener(GroupJoinWayActivity aActivity) {
        activity = aActivity;
    }

    public void onClick(DialogInterface dialog, int which) {
    }
}
