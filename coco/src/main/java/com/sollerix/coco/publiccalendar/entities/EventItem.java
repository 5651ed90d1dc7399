package com.sollerix.coco.publiccalendar.entities;

import com.sollerix.android.calendar365.calendar.Schedule;

/**
 * One row of a public or group calendar list: the schedule with its read and subscribed marks.
 */
public class EventItem {
	public Schedule schedule;
	public boolean read;
	public boolean subscribed;
}
