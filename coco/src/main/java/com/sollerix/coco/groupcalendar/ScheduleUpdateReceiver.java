package com.sollerix.coco.groupcalendar;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * A schedule change reloads the list from the current month and rechecks the empty state.
 */
class ScheduleUpdateReceiver extends BroadcastReceiver {
	final GroupScheduleListActivity activity;

	ScheduleUpdateReceiver(GroupScheduleListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		activity.loadForDate(activity.currentDate, true);
		activity.updateEmptyState();
	}
}
