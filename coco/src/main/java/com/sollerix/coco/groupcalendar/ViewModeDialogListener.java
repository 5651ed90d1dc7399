/*
 * Stores the index of the tapped dialog item in the fragment's pendingType, which the confirm
 * listener later checks against 0.
 */
package com.sollerix.coco.groupcalendar;

import android.content.DialogInterface;

class ViewModeDialogListener implements DialogInterface.OnClickListener {
    final GroupCalendarViewFragment fragment;

    ViewModeDialogListener(GroupCalendarViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.fragment.pendingType = which;
    }
}
