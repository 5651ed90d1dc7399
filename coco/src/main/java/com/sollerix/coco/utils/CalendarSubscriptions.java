package com.sollerix.coco.utils;

import android.content.Context;

import com.sollerix.android.calendar365.calendar.CalendarData;
import com.sollerix.android.calendar365.calendar.CalendarScheduleStore;

/**
 * A calendar's subscription as the local calendar store keeps it: a followed calendar is stored as
 * a calendar row (rows marked 'd' are waiting to be removed); the public calendars are the ones a
 * user follows and leaves.
 */
public class CalendarSubscriptions {

	/** The store holds a row for the calendar, whatever its sync state. */
	public static boolean hasCachedSubscription(Context context, long calendarId) {
		return new CalendarScheduleStore(context).hasCalendar(calendarId);
	}

	/** The calendar is stored and not marked deleted. */
	public static boolean isSubscribed(Context context, long calendarId) {
		CalendarData calendar = new CalendarScheduleStore(context).getCalendar(calendarId);
		return calendar != null && !"d".equals(calendar.getSyncState());
	}

	/** Only a public calendar can be followed and left. */
	public static boolean isSubscribable(Context context, long calendarId) {
		CalendarData calendar = new CalendarScheduleStore(context).getCalendar(calendarId);
		return calendar != null && calendar.isPublic();
	}
}
