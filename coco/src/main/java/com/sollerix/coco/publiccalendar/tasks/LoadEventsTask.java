package com.sollerix.coco.publiccalendar.tasks;

import android.content.Context;
import android.os.AsyncTask;

import com.sollerix.android.calendar365.calendar.CalendarDao;
import com.sollerix.android.calendar365.calendar.Schedule;
import com.sollerix.coco.publiccalendar.entities.DayEvents;
import com.sollerix.coco.publiccalendar.entities.EventItem;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Loads a month of a calendar's stored events as a DayEvents block. Parameters: forward (true:
 * the month from the given time on; false: the month before it), calendar id, time in
 * milliseconds, history (kept for the callers; history loads go backward as well).
 */
public class LoadEventsTask extends AsyncTask<Object, Void, DayEvents> {

	public interface Callback {
		/** replace is the flag the task was made with: the block replaces what is shown. */
		void onEventsLoaded(DayEvents events, boolean replace);
	}

	private final Context context;
	private final boolean replace;
	private final Callback callback;

	public LoadEventsTask(Context context, boolean replace, Callback callback) {
		this.context = context.getApplicationContext();
		this.replace = replace;
		this.callback = callback;
	}

	@Override
	protected DayEvents doInBackground(Object... params) {
		boolean forward = (Boolean) params[0];
		long calendarId = (Long) params[1];
		long time = (Long) params[2];

		Calendar from = Calendar.getInstance();
		from.setTimeInMillis(time);
		from.set(Calendar.HOUR_OF_DAY, 0);
		from.set(Calendar.MINUTE, 0);
		from.set(Calendar.SECOND, 0);
		from.set(Calendar.MILLISECOND, 0);
		Calendar to = (Calendar) from.clone();
		if (forward) {
			to.add(Calendar.MONTH, 1);
		} else {
			to.add(Calendar.DAY_OF_MONTH, 1);
			from.add(Calendar.MONTH, -1);
		}

		List<Schedule> schedules = new CalendarDao(context).getSchedules(calendarId);
		DayEvents events = new DayEvents(from.getTime(), to.getTime());
		Date first = null;
		for (Schedule schedule : schedules) {
			// A stored schedule is listed once, at its start, which becomes the listed entry's begin.
			Date begin = schedule.getStartTime();
			if (begin == null)
				continue;
			schedule.setBegin(begin);
			if (first == null || begin.before(first))
				first = begin;
			if (!begin.before(from.getTime()) && begin.before(to.getTime())) {
				EventItem item = new EventItem();
				item.schedule = schedule;
				item.subscribed = true;
				events.add(begin, item);
			}
		}
		// With no stored events at all there is nothing earlier to load either.
		events.setFirstDate(first != null ? first : from.getTime());
		java.util.Collections.sort(events.getGroups());
		return events;
	}

	@Override
	protected void onPostExecute(DayEvents events) {
		callback.onEventsLoaded(events, replace);
	}
}
