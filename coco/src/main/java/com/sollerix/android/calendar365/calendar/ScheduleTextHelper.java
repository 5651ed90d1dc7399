package com.sollerix.android.calendar365.calendar;

import android.content.Context;

import com.sollerix.coco.view.date.DateInfo;

/**
 * The time line of a schedule in the comment list: its date (solar or lunar, with the clock time
 * unless all-day), then the repeat rule when it repeats, e.g. "2024-05-01 09:30 每周".
 */
public class ScheduleTextHelper {

	public static String getTimeText(Context context, DateInfo date, BaseRepeatObject repeat) {
		String text = date.getText();
		if (repeat != null && repeat.getRepeatType() != BaseRepeatObject.REPEAT_NONE) {
			text += " " + ScheduleUtils.getRepeatDescription(context, repeat, true);
		}
		return text;
	}
}
