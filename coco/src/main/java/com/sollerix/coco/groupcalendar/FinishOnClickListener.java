/*
 * Dialog button handler that reaches the fragment through the given ViewExitHelper and finishes
 * that fragment's activity, ignoring which button was pressed.
 */
package com.sollerix.coco.groupcalendar;

import android.content.DialogInterface;

class FinishOnClickListener implements DialogInterface.OnClickListener{
    final GroupCalendarViewFragment.ViewExitHelper host;
    FinishOnClickListener(GroupCalendarViewFragment.ViewExitHelper host){
        this.host=host;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        host.fragment.getActivity().finish();
    }
}
