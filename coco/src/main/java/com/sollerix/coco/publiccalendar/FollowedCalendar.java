package com.sollerix.coco.publiccalendar;

/**
 * A followed public calendar in the list, with the title of its next event as preview.
 */
class FollowedCalendar {
	long calendarId;
	String name;
	String preview;

	FollowedCalendar(long calendarId, String name) {
		this.calendarId = calendarId;
		this.name = name;
	}
}
