package com.sollerix.coco.schedule;

import android.content.DialogInterface;

import com.sollerix.android.calendar365.calendar.ScheduleUtils;

/**
 * Deletes only the shown occurrence of a repeating schedule (the older preview shows it from its
 * start): that day is marked deleted, the schedule saved for sync and its alarms set again.
 */
class DeleteOccurrenceListener implements DialogInterface.OnClickListener {
	final SchedulePreviewActivity activity;

	DeleteOccurrenceListener(SchedulePreviewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.schedule.deleteByDay(activity.schedule.getStartTime());
		activity.scheduleDao.refreshScheduleSyncState(activity.schedule);
		new ScheduleUtils().saveSchedule(activity.schedule, activity);
		activity.finish();
	}
}
