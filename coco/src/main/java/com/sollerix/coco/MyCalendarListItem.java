package com.sollerix.coco;

import android.content.Context;

/**
 * One row of MyCalendarList: the values MyCalendarList.loadCalendars copies from a Calendar365.
 */
class MyCalendarListItem {
	final Context context;
	long id;
	String name;
	String color;
	String accountType;
	boolean complete;
	boolean synced;
	String description;

	MyCalendarListItem(Context context) {
		this.context = context;
	}
}
