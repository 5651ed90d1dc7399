/*
 * Confirm handler for saving an edited schedule. When contactList is set, it asks a second time
 * because related schedules change too, and ScheduleModifyAllConfirmListener then does the save.
 * When contactList is null, it saves directly.
 */
package com.sollerix.coco.schedule;

import android.app.Activity;
import android.content.DialogInterface;

import com.sollerix.coco.R;
import com.sollerix.coco.view.CustomDialog;

class ScheduleEditConfirmListener implements DialogInterface.OnClickListener {
	final ScheduleFragment fragment;

	ScheduleEditConfirmListener(ScheduleFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(DialogInterface dlg, int which) {
		if (fragment.contactList != null) {
			CustomDialog.Builder builder = new CustomDialog.Builder(fragment.getActivity());
			builder.setTitle("确定修改此日程");
			builder.setMessage("修改后，此日程相关的日程将会被一起修改");
			builder.setPositiveButton(R.string.ok, new ScheduleModifyAllConfirmListener(this));
			builder.setNegativeButton("取消", null);
			builder.create().show();
		} else {
			// Resets the done, delete and completed flags before the save.
			fragment.schedule.clearDone();
			fragment.schedule.clearDelete();
			fragment.schedule.setCheckCompleted(false);
			// Old alarms are deleted before fragment.alarms are added, so reminders from before
			// the edit don't pile up next to the new list.
			fragment.repeatHelper.deleteAlarmsForSchedule(fragment.getActivity(), fragment.schedule.getId());
			fragment.repeatHelper.addAlarms(fragment.getActivity(), fragment.alarms, fragment.schedule);
			fragment.addParticipants();
			fragment.scheduleDao.refreshScheduleSyncState(fragment.schedule);
			// The caller gets RESULT_OK only when startTimeChanged is set, otherwise
			// RESULT_CANCELED.
			fragment.getActivity().setResult(fragment.startTimeChanged ? Activity.RESULT_OK : Activity.RESULT_CANCELED);
			fragment.finishAndNotify();
		}
	}
}
