package com.sollerix.coco;

import com.sollerix.android.calendar365.calendar.Calendar365;
import com.sollerix.coco.tasks.CalendarFetchTask;

/** MonthActivity shows the built-in calendar that CalendarFetchTask stored, once it is there. */
class FetchCallback implements CalendarFetchTask.Callback {
	final MonthActivity activity;

	FetchCallback(MonthActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFetched(Calendar365 calendar) {
		if (calendar == null || activity.isFinishing())
			return;
		activity.calendar = calendar;
		activity.buildMonthView();
	}
}
