/*
 * Editor action listener for a join-way text field; it does no work of its own.
 */
package com.sollerix.coco.groupcalendar;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class JoinWayEditorActionListener implements TextView.OnEditorActionListener {
    final GroupJoinWayActivity activity;

    JoinWayEditorActionListener(GroupJoinWayActivity activity) {
        this.activity = activity;
    }

    /**
     * Returning true for done stops TextView's default handling for that action from running;
     * every other action falls through to that default.
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Consumes only the IME "done" action
        return actionId == EditorInfo.IME_ACTION_DONE;
    }
}
