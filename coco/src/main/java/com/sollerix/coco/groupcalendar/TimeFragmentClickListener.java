/*
 * Dialog button handler that finishes the activity hosting the listener's fragment, whichever
 * button was pressed.
 */
package com.sollerix.coco.groupcalendar;

import android.content.DialogInterface;

class TimeFragmentClickListener implements DialogInterface.OnClickListener {
    final GroupCalendarTimeFragment.TimeFragmentListener listener;

    TimeFragmentClickListener(GroupCalendarTimeFragment.TimeFragmentListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        listener.fragment.getActivity().finish();
    }
}
