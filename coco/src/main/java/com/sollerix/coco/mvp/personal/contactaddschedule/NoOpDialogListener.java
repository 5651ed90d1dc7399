/*
 * Cancel button of the saveEdits confirmation; it does nothing, so the schedule stays unsaved and
 * the activity stays open.
 */
package com.sollerix.coco.mvp.personal.contactaddschedule;

import android.content.DialogInterface;

class NoOpDialogListener implements DialogInterface.OnClickListener {
    final ContactScheduleFragment fragment;

    NoOpDialogListener(ContactScheduleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
