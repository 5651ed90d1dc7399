package com.sollerix.coco.publiccalendar.tasks;

import android.content.Context;
import android.os.AsyncTask;

import com.sollerix.android.calendar365.calendar.CalendarDao;

/**
 * Checks whether the calendar with the given id is followed, that is, stored locally.
 */
public class LoadSubscribeTask extends AsyncTask<Long, Void, Boolean> {

	public interface Callback {
		void onSubscribeLoaded(boolean subscribed);
	}

	private final Context context;
	private final Callback callback;

	public LoadSubscribeTask(Context context, Callback callback) {
		this.context = context.getApplicationContext();
		this.callback = callback;
	}

	@Override
	protected Boolean doInBackground(Long... params) {
		return new CalendarDao(context).getCalendar(params[0]) != null;
	}

	@Override
	protected void onPostExecute(Boolean subscribed) {
		callback.onSubscribeLoaded(subscribed);
	}
}
