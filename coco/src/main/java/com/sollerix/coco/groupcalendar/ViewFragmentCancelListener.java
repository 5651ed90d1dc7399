/*
 * Handles a cancel button on a dialog in the group calendar view. The click performs no action on
 * the fragment it holds.
 */
package com.sollerix.coco.groupcalendar;

import android.content.DialogInterface;

class ViewFragmentCancelListener implements DialogInterface.OnClickListener{
    final GroupCalendarViewFragment fragment;

    ViewFragmentCancelListener(GroupCalendarViewFragment aFragment) {
        fragment = aFragment;
    }

    public void onClick(DialogInterface dialog, int which) {
    }
}
