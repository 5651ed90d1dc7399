package com.sollerix.coco;

import android.os.AsyncTask;

import com.sollerix.coco.entities.CalendarDetail;

/** Reads (fetching when needed) SharePreview's theme pictures off the main thread, then redraws the sheet. */
class CalendarImageLoader extends AsyncTask<CalendarDetail, Void, Void> {
	final SharePreview activity;

	CalendarImageLoader(SharePreview activity) {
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
