package com.sollerix.coco.schedule;

import android.content.DialogInterface;

import com.sollerix.coco.manager.AlarmScheduler;

/**
 * Deletes the whole schedule shown in the older preview ("this and later" from its first
 * occurrence is all of it): marks it deleted for the next sync, resets the next alarm and closes.
 */
class DeleteWholeScheduleListener implements DialogInterface.OnClickListener {
	final SchedulePreviewActivity activity;

	DeleteWholeScheduleListener(SchedulePreviewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.scheduleDao.markScheduleDeleted(activity.schedule.getId());
		AlarmScheduler.setNextAlarm(activity);
		activity.finish();
	}
}
