/*
 * Positive button of the saveEdits confirmation for a modified schedule that was marked done,
 * deleted or check-completed. It clears those three marks, then repeats the direct save in
 * saveEdits: old alarms are deleted before the current ones are added, the schedule is updated,
 * and the result is RESULT_OK only when the start time changed, else 0.
 */
package com.sollerix.coco.mvp.personal.contactaddschedule;

import android.app.Activity;
import android.content.DialogInterface;

class ClearAndSaveDialogListener implements DialogInterface.OnClickListener {

    final ContactScheduleFragment fragment;

    ClearAndSaveDialogListener(ContactScheduleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.schedule.clearDone();
        fragment.schedule.clearDelete();
        fragment.schedule.setCheckCompleted(false);
        fragment.repeatHelper.deleteAlarmsForSchedule(fragment.getActivity(), fragment.schedule.getId());
        fragment.repeatHelper.addAlarms(fragment.getActivity(),
                fragment.alarms,
                fragment.schedule);
        fragment.scheduleDao.updateSchedule(fragment.schedule);
        fragment.getActivity().setResult(fragment.startTimeChanged ? Activity.RESULT_OK : 0);
        fragment.getActivity().finish();
    }
}
