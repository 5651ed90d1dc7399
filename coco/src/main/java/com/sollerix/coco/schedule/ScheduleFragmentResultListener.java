/*
 * Dialog button handler that sets result code 10 on the fragment's hosting activity and then
 * finishes that activity.
 */
package com.sollerix.coco.schedule;

import android.content.DialogInterface;

class ScheduleFragmentResultListener implements DialogInterface.OnClickListener {
    final ScheduleFragment fragment;

    ScheduleFragmentResultListener(ScheduleFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(DialogInterface dialog, int which) {
        fragment.getActivity().setResult(10);
        fragment.getActivity().finish();
    }
}
