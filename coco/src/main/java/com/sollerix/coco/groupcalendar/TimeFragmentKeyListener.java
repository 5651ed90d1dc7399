/*
 * Dialog key handler that finishes the activity hosting the listener's fragment when Back is
 * pressed.
 */
package com.sollerix.coco.groupcalendar;

import android.content.DialogInterface;
import android.view.KeyEvent;

class TimeFragmentKeyListener implements DialogInterface.OnKeyListener {
    final GroupCalendarTimeFragment.TimeFragmentListener listener;

    TimeFragmentKeyListener(GroupCalendarTimeFragment.TimeFragmentListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == android.view.KeyEvent.KEYCODE_BACK) {
            listener.fragment.getActivity().finish();
        }
        // Returns false even for Back, so the dialog still applies its default key handling after
        // finish is requested.
        return false;
    }
}
