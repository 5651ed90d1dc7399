package com.sollerix.coco.schedule;

import android.view.View;

import com.sollerix.android.calendar365.calendar.ScheduleUtils;

/**
 * The public schedule is not in the store: a tap follows it, so the server's copy is saved with
 * its alarms; FollowedRowHandler then redraws the row.
 */
class FollowClickListener implements View.OnClickListener {
	final PublicScheduleActivity activity;

	FollowClickListener(PublicScheduleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		new ScheduleUtils().startSyncTask(activity, activity.schedule.getUuid(),
				activity.schedule.getCalendarId(), new FollowedRowHandler(activity));
	}
}
