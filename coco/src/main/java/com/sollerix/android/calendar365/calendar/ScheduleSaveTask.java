/*
 * Saves one schedule off the main thread; execute must receive the Schedule first and a Context
 * second, which doInBackground casts by position.
 */
package com.sollerix.android.calendar365.calendar;

import android.content.Context;
import android.os.AsyncTask;

class ScheduleSaveTask extends AsyncTask<Object, Void, Void> {
	final ScheduleUtils scheduleHelper;

	ScheduleSaveTask(ScheduleUtils scheduleHelper) {
		this.scheduleHelper = scheduleHelper;
	}

	@Override
	protected Void doInBackground(Object... params) {
		Schedule schedule = (Schedule)params[0];
		Context context = (Context)params[1];
		scheduleHelper.saveSchedule(schedule, context);
		return null;
	}
}
