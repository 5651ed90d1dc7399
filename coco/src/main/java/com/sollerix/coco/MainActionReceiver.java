package com.sollerix.coco;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * NewMain's broadcasts: a login, logout or new logo shows the account again (logo and menu); a
 * new message updates the menu; every other action it registers (schedules, notes, birthdays,
 * calendars, weather, first day of week, date, time and time zone) redraws the calendar.
 */
class MainActionReceiver extends BroadcastReceiver {
	final NewMain activity;

	MainActionReceiver(NewMain activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if ("coco.action.after.login".equals(action) || "coco.action.after.logout".equals(action)
				|| "coco.action.logo.update".equals(action)) {
			activity.refreshAccountLogo();
			activity.menuFragment.refresh();
		} else if ("coco.action.message.update".equals(action)) {
			activity.menuFragment.refresh();
		} else {
			activity.calendarFragment.refresh();
		}
	}
}
