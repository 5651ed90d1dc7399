/*
 * Dialog key listener that closes the fragment's whole host activity on back, not just the dialog.
 */
package com.sollerix.coco.groupcalendar;

import android.content.DialogInterface;
import android.view.KeyEvent;

class FinishOnBackKeyListener implements DialogInterface.OnKeyListener {
    final GroupCalendarViewFragment fragment;

    FinishOnBackKeyListener(GroupCalendarViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Other keys return false so the dialog handles them as usual. Back returns true after
        // finishing, which consumes it.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return false;
        }
        this.fragment.getActivity().finish();
        return true;
    }
}
