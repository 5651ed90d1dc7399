package com.sollerix.coco.schedule;

import android.view.View;

import com.sollerix.android.calendar365.calendar.ScheduleUtils;

/**
 * Marks the schedule of the older preview done, or not done again: the flag is saved for sync,
 * its alarms are set again and the button redrawn.
 */
class CompleteClickListener implements View.OnClickListener {
	final SchedulePreviewActivity activity;

	CompleteClickListener(SchedulePreviewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.schedule.setCheckCompleted(!activity.schedule.isCheckCompleted());
		activity.scheduleDao.refreshScheduleSyncState(activity.schedule);
		new ScheduleUtils().saveSchedule(activity.schedule, activity);
		activity.showCompleteButton();
	}
}
