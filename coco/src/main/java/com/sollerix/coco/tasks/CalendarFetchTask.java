package com.sollerix.coco.tasks;

import android.content.Context;
import android.os.AsyncTask;

import com.sollerix.android.calendar365.calendar.Calendar365;
import com.sollerix.android.calendar365.calendar.CalendarDao;
import com.sollerix.android.calendar365.calendar.CalendarData;

/**
 * Makes a built-in calendar that the store lacks: execute(id, title, description) stores it under
 * that id (unless it is there by then) and hands the stored calendar, or null when storing
 * failed, to the callback on the main thread.
 */
public class CalendarFetchTask extends AsyncTask<String, Void, Calendar365> {

	public interface Callback {
		void onFetched(Calendar365 calendar);
	}

	private final Context context;
	private final Callback callback;

	public CalendarFetchTask(Context context, Callback callback) {
		this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
		this.callback = callback;
	}

	@Override
	protected Calendar365 doInBackground(String... params) {
		long id = Long.parseLong(params[0]);
		CalendarDao dao = new CalendarDao(context);
		Calendar365 calendar = dao.getCalendar(id);
		if (calendar != null)
			return calendar;
		CalendarData data = new CalendarData();
		data.setCalendarId(id);
		data.setTitle(params.length > 1 ? params[1] : null);
		data.setDescription(params.length > 2 ? params[2] : null);
		data.setVisible(Boolean.TRUE);
		dao.insertCalendar(data);
		return dao.getCalendar(id);
	}

	@Override
	protected void onPostExecute(Calendar365 calendar) {
		if (callback != null)
			callback.onFetched(calendar);
	}
}
