package com.sollerix.coco.schedule;

import android.view.View;

import com.sollerix.android.calendar365.calendar.ScheduleUtils;

/**
 * "添加提醒": follows the event's schedule, so the server's copy is saved with its alarms (as
 * FollowClickListener does); the row then reads the store again and shows the reminder.
 */
class AddReminderClickListener implements View.OnClickListener {
	final HuodongScheduleActivity activity;

	AddReminderClickListener(HuodongScheduleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.reminderAdded = true;
		new ScheduleUtils().startSyncTask(activity, activity.schedule.getUuid(),
				activity.schedule.getCalendarId(), new FollowedRowHandler(activity));
	}
}
