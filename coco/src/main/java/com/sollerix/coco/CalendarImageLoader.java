package com.sollerix.coco;

import android.content.Context;
import android.os.AsyncTask;

import com.sollerix.coco.entities.CalendarDetail;
import com.sollerix.coco.view.month.MonthView;

/** Reads (fetching when needed) a theme's pictures off the main thread, then redraws the sheet (MonthActivity, SharePreview). */
class CalendarImageLoader extends AsyncTask<CalendarDetail, Void, Void> {
	final Context context;
	final MonthView calendarView;

	CalendarImageLoader(Context context, MonthView calendarView) {
		this.context = context;
		this.calendarView = calendarView;
	}

	@Override
	protected Void doInBackground(CalendarDetail... details) {
		for (CalendarDetail detail : details)
			detail.load(context, true);
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		if (calendarView != null)
			calendarView.refresh();
	}
}
