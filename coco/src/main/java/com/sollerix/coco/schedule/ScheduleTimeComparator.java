/*
 * Orders CalendarItems by their calendar's millisecond time, earliest first; a null on either side
 * compares as equal to anything.
 */
package com.sollerix.coco.schedule;

import com.sollerix.coco.entities.CalendarItem;

import java.util.Comparator;

class ScheduleTimeComparator implements Comparator<CalendarItem> {
	@Override
	public int compare(CalendarItem lhs, CalendarItem rhs) {
		if (lhs != null && rhs != null && lhs.calendar.getTimeInMillis() > rhs.calendar.getTimeInMillis())
			return 1;
		else if(lhs != null && rhs != null && lhs.calendar.getTimeInMillis() < rhs.calendar.getTimeInMillis())
			return  -1;
		return 0;
	}
}
