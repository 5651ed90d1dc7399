package com.sollerix.coco.publiccalendar.task;

import android.content.Context;
import android.os.AsyncTask;

import com.sollerix.android.calendar365.calendar.CalendarDao;
import com.sollerix.android.calendar365.calendar.Schedule;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the messages of a followed calendar: its stored schedules changed after the given time,
 * newest first. Parameters: calendar id, then the time in milliseconds.
 */
public class LoadMessagesTask extends AsyncTask<Long, Void, List<Schedule>> {

	public interface Listener {
		void onLoaded(List<Schedule> events);
	}

	private final Context context;
	private final Listener listener;

	public LoadMessagesTask(Context context, Listener listener) {
		this.context = context.getApplicationContext();
		this.listener = listener;
	}

	@Override
	protected List<Schedule> doInBackground(Long... params) {
		long calendarId = params[0];
		long since = params[1];
		List<Schedule> messages = new ArrayList<Schedule>();
		for (Schedule schedule : new CalendarDao(context).getSchedules(calendarId)) {
			if (schedule.getModified() > since)
				messages.add(0, schedule);
		}
		return messages;
	}

	@Override
	protected void onPostExecute(List<Schedule> events) {
		listener.onLoaded(events);
	}
}
