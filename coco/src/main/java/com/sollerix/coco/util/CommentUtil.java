package com.sollerix.coco.util;

import android.content.Context;

import com.sollerix.android.calendar365.calendar.Calendar365;
import com.sollerix.android.calendar365.calendar.CalendarDao;

/**
 * Whether a calendar takes comments: the public calendars of the server do (their comments are
 * read and written in CalendarCommentActivity); the built-in and own calendars do not.
 */
public class CommentUtil {

	public static boolean hasComment(Context context, long calendarId) {
		if (calendarId < 0)
			return false;
		Calendar365 calendar = new CalendarDao(context).getCalendar(calendarId);
		return calendar != null && calendar.isPublic();
	}
}
