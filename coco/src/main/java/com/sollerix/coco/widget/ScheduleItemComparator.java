/*
 * Orders schedule items for the widget. Items with different day values compare equal. Within a
 * day, type 4 items go last, two countdowns order by how many days lie between the stored calendar
 * and their start, all-day items precede timed ones, and the rest order by getDate time. Every
 * remaining tie returns 0.
 */
package com.sollerix.coco.widget;

import com.sollerix.coco.nd.DateUtils;

import java.util.Calendar;
import java.util.Comparator;

class ScheduleItemComparator implements Comparator<ScheduleItem> {
	final WidgetScheduleData owner;
	final Calendar calendar;
	ScheduleItemComparator(final WidgetScheduleData widgetScheduleData,Calendar calendar) {
		owner = widgetScheduleData;
		this.calendar = calendar;
	}

	@Override
	public int compare(ScheduleItem lhs, ScheduleItem rhs) {
		if (lhs.day != rhs.day) {
			return 0;
		}

		if (lhs.type == 4 && rhs.type == 4) {
			return 0;
		}

		if (lhs.type == 4) {
			return 1;
		}else if (rhs.type == 4) {
			return -1;
		}

		// Countdowns order by days from the reference calendar; equal distances compare equal.
		if (lhs.isCountdown && rhs.isCountdown) {
			if (DateUtils.getDaysBetweenDates(calendar.getTime(), lhs.getoStartTime()) > DateUtils.getDaysBetweenDates(calendar.getTime(), rhs.getoStartTime())) {
				return 1;
			} else if (DateUtils.getDaysBetweenDates(calendar.getTime(), lhs.getoStartTime()) < DateUtils.getDaysBetweenDates(calendar.getTime(), rhs.getoStartTime())) {
				return -1;
			} else {
				return 0;
			}
		}

		if (lhs.isAllDayEvent && rhs.isAllDayEvent) {
			return 0;
		}

		if (lhs.isAllDayEvent) {
			return -1;
		}

		if (rhs.isAllDayEvent) {
			return 1;
		}

		if (lhs.getDate().getTime() > rhs.getDate().getTime()) {
			return 1;
		}
		if (lhs.getDate().getTime() < rhs.getDate().getTime()) {
			return -1;
		}

		return 0;
	}
}
