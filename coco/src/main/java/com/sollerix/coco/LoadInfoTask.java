package com.sollerix.coco;

import android.graphics.Color;
import android.os.AsyncTask;

import com.sollerix.android.calendar365.calendar.Calendar365;
import com.sollerix.android.calendar365.calendar.CalendarDbHelper;

/**
 * Reads a built-in calendar's stored row off the main thread and shows its description on
 * CalendarEdit's owner line when it has one (the line shows the author text until then).
 */
class LoadInfoTask extends AsyncTask<Void, Void, Calendar365> {
	final CalendarEdit activity;

	LoadInfoTask(CalendarEdit activity) {
		this.activity = activity;
	}

	@Override
	protected Calendar365 doInBackground(Void... params) {
		return new CalendarDbHelper(activity).getCalendar(activity.subscribedId);
	}

	@Override
	protected void onPostExecute(Calendar365 calendar) {
		if (calendar == null || activity.isFinishing())
			return;
		String description = calendar.getDescription();
		if (description != null && description.length() > 0 && !description.equals("null")) {
			activity.ownerText.setText(description);
			activity.ownerText.setTextColor(Color.parseColor("#b5b5b5"));
		}
	}
}
