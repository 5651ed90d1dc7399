/*
 * Second confirm when an edited schedule has related schedules. Through its owner's fragment, it
 * runs the same save steps as the direct branch of ScheduleEditConfirmListener.
 */
package com.sollerix.coco.schedule;

import android.app.Activity;
import android.content.DialogInterface;

class ScheduleModifyAllConfirmListener implements DialogInterface.OnClickListener {
	final ScheduleEditConfirmListener owner;

	ScheduleModifyAllConfirmListener(ScheduleEditConfirmListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dlg, int which) {
		// The flags are reset and the alarms are replaced before refreshScheduleSyncState, so the
		// sync state is refreshed from the edited schedule.
		owner.fragment.schedule.clearDone();
		owner.fragment.schedule.clearDelete();
		owner.fragment.schedule.setCheckCompleted(false);
		owner.fragment.repeatHelper.deleteAlarmsForSchedule(owner.fragment.getActivity(), owner.fragment.schedule.getId());
		owner.fragment.repeatHelper.addAlarms(owner.fragment.getActivity(), owner.fragment.alarms, owner.fragment.schedule);
		owner.fragment.addParticipants();
		owner.fragment.scheduleDao.refreshScheduleSyncState(owner.fragment.schedule);
		// The result depends on startTimeChanged (RESULT_OK or RESULT_CANCELED); finishAndNotify
		// runs last.
		owner.fragment.getActivity().setResult(owner.fragment.startTimeChanged ? Activity.RESULT_OK : Activity.RESULT_CANCELED);
		owner.fragment.finishAndNotify();
	}
}
