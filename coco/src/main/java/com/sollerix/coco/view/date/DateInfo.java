package com.sollerix.coco.view.date;

import android.content.Context;

import com.sollerix.coco.entities.LunarDate;

import java.util.Calendar;

/**
 * A schedule's date as the lists show it: solar (type 1) or lunar (type 0), month 0-11 as the
 * date pickers take it, and hour and minute -1 for an all-day date. getText gives it as text, for
 * example "2024-05-01 09:30" or "2024年四月初八 09:30".
 */
public class DateInfo {
	final Context context;
	final int type;
	final int year;
	final int month;
	final int day;
	final int hour;
	final int minute;

	public DateInfo(Context context, int type, boolean allDay, Calendar calendar) {
		this(context, type, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
				calendar.get(Calendar.DAY_OF_MONTH), allDay ? -1 : calendar.get(Calendar.HOUR_OF_DAY),
				allDay ? -1 : calendar.get(Calendar.MINUTE));
	}

	public DateInfo(Context context, int type, int year, int month, int day, int hour, int minute) {
		this.context = context;
		this.type = type;
		this.year = year;
		this.month = month;
		this.day = day;
		this.hour = hour;
		this.minute = minute;
	}

	private boolean isSolar() {
		return type == 1;
	}

	private boolean isAllDay() {
		return hour < 0 || minute < 0;
	}

	public String getText() {
		StringBuilder text = new StringBuilder();
		if (isSolar()) {
			text.append(String.format("%d-%02d-%02d", year, month + 1, day));
		} else {
			text.append(year).append("年").append(LunarDate.getMonthName(month + 1, false))
					.append(LunarDate.getDayName(day));
		}
		if (!isAllDay()) {
			text.append(String.format(" %02d:%02d", hour, minute));
		}
		return text.toString();
	}
}
