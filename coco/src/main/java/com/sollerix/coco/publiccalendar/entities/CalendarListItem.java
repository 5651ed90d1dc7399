package com.sollerix.coco.publiccalendar.entities;

import com.sollerix.android.calendar365.calendar.Schedule;

import java.util.List;

/**
 * A followed public calendar handed to the cache and preview tasks: its id, how many of its
 * events are stored locally, and those local events.
 */
public class CalendarListItem {
	public long id;
	public long calendarId;
	public long localCount;
	public List<Schedule> localData;
}
