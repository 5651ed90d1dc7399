package com.sollerix.android.calendar365.calendar;

import android.content.Context;

/**
 * The calendar store as the calendar edit, lobby and theme screens open it: calendars as
 * Calendar365, schedules inserted and updated through the provider.
 */
public class CalendarDbHelper extends CalendarDao {

	public CalendarDbHelper(Context context) {
		super(context);
	}
}
