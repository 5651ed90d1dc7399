/*
 * Save handler for a repeating schedule. It replaces the schedule's alarms with fragment.alarms,
 * adds participants and refreshes the sync state. It then sets the result from startTimeChanged
 * and finishes.
 */
package com.sollerix.coco.schedule;

import android.app.Activity;
import android.content.DialogInterface;

class ScheduleRepeatSaveListener implements DialogInterface.OnClickListener {
	final ScheduleFragment fragment;

	ScheduleRepeatSaveListener(ScheduleFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Unlike the edit confirm path, it leaves the done, delete and completed flags untouched.
		fragment.repeatHelper.deleteAlarmsForSchedule(fragment.getActivity(), fragment.schedule.getId());
		fragment.repeatHelper.addAlarms(fragment.getActivity(), fragment.alarms, fragment.schedule);
		fragment.addParticipants();
		fragment.scheduleDao.refreshScheduleSyncState(fragment.schedule);
		fragment.getActivity().setResult(fragment.startTimeChanged ? Activity.RESULT_OK : Activity.RESULT_CANCELED);
		fragment.finishAndNotify();
	}
}
