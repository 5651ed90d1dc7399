package com.sollerix.coco;

import android.os.AsyncTask;

import com.sollerix.coco.entities.CalendarDetail;

/**
 * Reads (fetching when needed) the pictures of MonthActivity's theme off the main thread, then
 * redraws the sheet.
 */
class LoadEventsTask extends AsyncTask<CalendarDetail, Void, Void> {
	final MonthActivity activity;

	LoadEventsTask(MonthActivity activity) {
		this.activity = activity;
	}

	@Override
	protected Void doInBackground(CalendarDetail... details) {
		for (CalendarDetail detail : details)
			detail.load(activity, true);
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		if (activity.calendarView != null)
			activity.calendarView.refresh();
	}
}
