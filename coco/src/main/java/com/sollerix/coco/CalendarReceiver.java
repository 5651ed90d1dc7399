package com.sollerix.coco;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * MonthActivity's broadcasts: a changed calendar or first day of week rebuilds the sheet; changed
 * schedules, birthdays or weather re-read its marks; MOVE_TITLE shifts the title by the "offset"
 * extra.
 */
class CalendarReceiver extends BroadcastReceiver {
	final MonthActivity activity;

	CalendarReceiver(MonthActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if (action == null)
			return;
		if (action.equals("coco.action.calendar.update") || action.equals("coco.action.firstday.change")) {
			if (activity.calendar == null)
				activity.calendar = new com.sollerix.android.calendar365.calendar.CalendarDbHelper(activity).getCalendar(activity.calendarId);
			activity.buildMonthView();
		} else if (activity.calendarView == null) {
			return;
		} else if (action.equals("coco.action.MOVE_TITLE")) {
			activity.calendarView.setTitleOffset(intent.getIntExtra("offset", 0));
		} else {
			activity.calendarView.refresh();
		}
	}
}
