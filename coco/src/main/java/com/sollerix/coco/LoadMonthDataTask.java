package com.sollerix.coco;

import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;

import com.sollerix.coco.entities.CalendarInfo;

/** Reads (fetching when needed) Preview's theme picture off the main thread, then redraws the sheet with it. */
class LoadMonthDataTask extends AsyncTask<CalendarInfo, Void, CalendarInfo> {
	final Preview activity;

	LoadMonthDataTask(Preview activity) {
		this.activity = activity;
	}

	@Override
	protected CalendarInfo doInBackground(CalendarInfo... infos) {
		infos[0].prepare(activity, true);
		return infos[0];
	}

	@Override
	protected void onPostExecute(CalendarInfo info) {
		if (activity.calendarView == null)
			return;
		BitmapDrawable bd = (BitmapDrawable) info.getBackground(activity);
		if (bd != null)
			activity.calendarView.setBackground(bd.getBitmap());
		activity.calendarView.reload();
	}
}
