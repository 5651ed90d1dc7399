package com.sollerix.android.calendar365.calendar;

import android.content.Context;

import java.util.List;
import java.util.UUID;

/**
 * Schedule access for the schedule screens and the web page bridge, on the calendar store.
 */
public class ScheduleDao extends CalendarDao {

	public ScheduleDao(Context context) {
		super(context);
	}

	/** The calendar whose uuid is the given token, or null. */
	public Calendar365 getByToken(String token) {
		if (resolver == null) {
			resolver = context.getContentResolver();
		}
		List<Calendar365> calendars = readCalendars(resolver.query(calendarUri, null,
				"uuid = ? AND ( sync_state ISNULL OR sync_state != 'd' )",
				new String[] { String.valueOf(token) }, null));
		return calendars.size() > 0 ? calendars.get(0) : null;
	}

	/** Saves a followed schedule into the default calendar; returns its row id. */
	public long insertFollowed(Schedule schedule) {
		if (schedule.getCalendarId() == 0) {
			schedule.setCalendarId(getDefaultCalendarId());
		}
		if (schedule.getUuid() == null || schedule.getUuid().length() == 0) {
			schedule.setUuid(UUID.randomUUID().toString());
		}
		return insertScheduleAndNotify(schedule);
	}

	public long insert(Schedule schedule) {
		return insertScheduleAndNotify(schedule);
	}
}
