package com.sollerix.coco.groupcalendar;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.Calendar;

/**
 * A schedule change reloads the history from yesterday on, replacing what is shown.
 */
class HistoryUpdateReceiver extends BroadcastReceiver {
	final GroupHistoryActivity activity;

	HistoryUpdateReceiver(GroupHistoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		activity.currentDate = Calendar.getInstance();
		activity.currentDate.add(Calendar.DATE, -1);
		activity.loadSchedules(activity.calendarId, true, activity.currentDate, true);
	}
}
