package com.sollerix.coco;

import android.content.Context;

/**
 * One calendar of a lobby group in GroupCalendars, marked subscribed when a local calendar has its
 * id.
 */
class GroupCalendarItem {
	final Context context;
	long id;
	String title;
	String description;
	String image;
	int category;
	boolean subscribed;

	GroupCalendarItem(Context context) {
		this.context = context;
	}
}
