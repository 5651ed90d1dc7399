/*
 * Confirm button of the discard dialog in handleBack. It finishes the activity without saving and,
 * for an existing schedule, suppresses the exit transition by passing 0, 0 right after finish.
 */
package com.sollerix.coco.mvp.personal.contactaddschedule;

import android.content.DialogInterface;

class ExitDialogListener implements DialogInterface.OnClickListener {

    final ContactScheduleFragment fragment;

    ExitDialogListener(ContactScheduleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.getActivity().finish();
        if (!fragment.isNewSchedule()) {
            fragment.getActivity().overridePendingTransition(0, 0);
        }
    }
}
