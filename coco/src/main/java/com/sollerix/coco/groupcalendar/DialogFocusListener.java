/*
 * Focus listener for an input inside a join-way dialog; gaining focus sets the dialog window's
 * soft-input mode to always visible.
 */
package com.sollerix.coco.groupcalendar;

import android.view.View;
import android.view.WindowManager;

import com.sollerix.coco.view.CustomDialog;

class DialogFocusListener implements View.OnFocusChangeListener {
    final GroupJoinWayActivity activity;
    final CustomDialog dialog;

    DialogFocusListener(GroupJoinWayActivity activity, CustomDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Losing focus changes nothing, so a mode set on an earlier focus stays in place.
        if (hasFocus) {
            // bring up the soft keyboard while the input has focus
            this.dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }
}
