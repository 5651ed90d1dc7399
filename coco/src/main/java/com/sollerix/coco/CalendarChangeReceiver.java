package com.sollerix.coco;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * MyCalendarList registers this for "coco.action.after.logout": the list shows the calendars of
 * the account that logged out, so the screen closes.
 */
class CalendarChangeReceiver extends BroadcastReceiver {
	private final MyCalendarList activity;

	CalendarChangeReceiver(MyCalendarList activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if ("coco.action.after.logout".equals(intent.getAction())) {
			activity.finish();
		}
	}
}
