package com.sollerix.android.calendar365.calendar;

import android.content.Context;

import com.sollerix.coco.view.date.DateInfo;

/**
 * The two lines of a schedule editor's time row: the start (date, and the clock time unless
 * all-day) and the repeat summary. Month is 0-11 as the date pickers give it.
 */
public class ScheduleTimeRowFormatter {

	public static String formatTime(Context context, boolean allDay, int year, int month, int day,
			int hour, int minute, BaseRepeatObject repeat) {
		return new DateInfo(context, 1, year, month, day, allDay ? -1 : hour, allDay ? -1 : minute).getText();
	}

	/**
	 * The repeat rule of the schedule, or "不重复" when it does not repeat.
	 */
	public static String formatSummary(Context context, boolean singleLine, boolean allDay, int year,
			int month, int day, int hour, int minute, BaseRepeatObject repeat) {
		if (repeat == null || repeat.getRepeatType() == BaseRepeatObject.REPEAT_NONE) {
			return "不重复";
		}
		return ScheduleUtils.getRepeatDescription(context, repeat, singleLine);
	}
}
