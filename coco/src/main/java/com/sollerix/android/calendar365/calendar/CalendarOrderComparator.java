package com.sollerix.android.calendar365.calendar;

import java.util.Comparator;

/**
 * Orders calendars with primary first, then by id; reserved ids compare in descending order when
 * both sides are reserved.
 */
class CalendarOrderComparator implements Comparator<CalendarData> {

	final CalendarScheduleStore filter;

	CalendarOrderComparator(CalendarScheduleStore filter) {
		this.filter = filter;
	}

	@Override
	public int compare(CalendarData t1, CalendarData t2) {
		
		// If both are primary they are ordered by id like any other pair.
		if (t1.isPrimary() && !t2.isPrimary()) {
			return -1;
		} else if (t2.isPrimary() && !t1.isPrimary()) {
			return 1;
		} else {
			long id1 = 0l;
			long id2 = 0l;
			// two reserved calendars are ordered by descending id
			if (filter.isReservedId(t1.getCalendarId()) && filter.isReservedId(t2.getCalendarId())) {
				id1 = t2.getCalendarId();
				id2 = t1.getCalendarId();
			} else {
				id1 = t1.getCalendarId();
				id2 = t2.getCalendarId();
			}
			// Casting the long difference to int can overflow and flip the sign for ids far apart.
			return (int)(id1 - id2); 
		}
	}
}
