package com.sollerix.coco;

import android.content.Context;

/**
 * One row of MyCalendarSequence: the values loadCalendars copies from a Calendar365.
 */
class CalendarSortItem {
	final Context context;
	long id;
	String name;
	String color;
	String accountType;
	boolean complete;
	boolean synced;

	CalendarSortItem(Context context) {
		this.context = context;
	}
}
