package com.sollerix.coco.publiccalendar;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.sollerix.android.calendar365.calendar.ScheduleDao;

/**
 * After the last opened event was followed or unfollowed, marks it in the list by whether the
 * store now holds it.
 */
class ScheduleUpdateReceiver extends BroadcastReceiver {
	final HistoryActivity activity;

	ScheduleUpdateReceiver(HistoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String guid = activity.lastSubscribeId;
		if (guid == null || activity.adapter == null)
			return;
		boolean subscribed = new ScheduleDao(context).getScheduleByUuid(guid) != null;
		activity.markSubscribed(guid, subscribed);
	}
}
