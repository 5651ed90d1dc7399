package com.sollerix.coco;

import android.content.Context;

import com.sollerix.android.calendar365.calendar.Calendar365;

/**
 * A calendar row of the calendar pickers: Guide (server calendars to subscribe to, with
 * selected), SearchCalendar (search results, with subscribed and the local calendar) and
 * CalendarDayListSettings (local calendars, with visible and the name shown in the day list).
 */
class CalendarItem {
	long id;
	String title;
	String name;
	String originalName;
	String displayName;
	String description;
	String imageUrl;
	String logoUrl;
	String ownerName;
	int subscriberCount;
	int eventCount;
	String updateTime;
	boolean selected;
	boolean subscribed;
	boolean visible;
	boolean syncable;
	Calendar365 calendar;

	CalendarItem() {
	}

	CalendarItem(Context context) {
	}

	/** The name the row shows: the day-list name when one is set, else the calendar's own. */
	String getLabel() {
		if (displayName != null && displayName.length() > 0) {
			return displayName;
		}
		if (originalName != null) {
			return originalName;
		}
		return title != null ? title : name;
	}
}
