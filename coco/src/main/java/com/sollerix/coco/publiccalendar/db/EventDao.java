package com.sollerix.coco.publiccalendar.db;

import android.content.Context;

import com.sollerix.android.calendar365.calendar.CalendarDao;
import com.sollerix.android.calendar365.calendar.Schedule;

import java.util.List;

/**
 * The events of a followed public calendar as the store holds them.
 */
public class EventDao {
	private final CalendarDao calendarDao;

	public EventDao(Context context) {
		calendarDao = new CalendarDao(context);
	}

	/** The stored events of the calendar. */
	public List<Schedule> query(long calendarId) {
		return calendarDao.getSchedules(calendarId);
	}

	/** How many events of the calendar are stored. */
	public long getLocalCount(long calendarId) {
		return query(calendarId).size();
	}
}
