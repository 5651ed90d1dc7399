package com.sollerix.coco.groupcalendar;

import android.content.Intent;
import android.view.View;

import com.sollerix.coco.schedule.GroupScheduleActivity;

/**
 * Opens the group schedule editor for this calendar, starting today.
 */
class AddClickListener implements View.OnClickListener {
	final GroupScheduleListActivity activity;

	AddClickListener(GroupScheduleListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, GroupScheduleActivity.class);
		intent.putExtra("calendar", activity.calendarId);
		intent.putExtra("calendarName", activity.calendar.getName());
		intent.putExtra("starttime", System.currentTimeMillis());
		activity.startActivity(intent);
	}
}
