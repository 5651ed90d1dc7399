package com.sollerix.coco.publiccalendar.tasks;

import android.content.Context;
import android.os.AsyncTask;

import com.sollerix.android.calendar365.calendar.Schedule;
import com.sollerix.android.calendar365.calendar.ScheduleDao;

/**
 * Loads one stored event by its id; the callback gets null when it is not stored.
 */
public class LoadEventDetailTask extends AsyncTask<Long, Void, Schedule> {

	public interface Callback {
		void onDetailLoaded(Schedule schedule);
	}

	private final Context context;
	private final Callback callback;

	public LoadEventDetailTask(Context context, Callback callback) {
		this.context = context.getApplicationContext();
		this.callback = callback;
	}

	@Override
	protected Schedule doInBackground(Long... params) {
		return new ScheduleDao(context).getSchedule(params[0]);
	}

	@Override
	protected void onPostExecute(Schedule schedule) {
		callback.onDetailLoaded(schedule);
	}
}
