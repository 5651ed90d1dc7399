package com.sollerix.coco;

import android.content.Context;

/**
 * One row of MyCalendarList: the values MyCalendarList.loadCalendars copies from a Calendar365.
 */
class CalendarItem2 {
	final Context context;
	long id;
	String name;
	String color;
	String accountType;
	boolean complete;
	boolean synced;
	String description;

	CalendarItem2(Context context) {
		this.context = context;
	}
}
