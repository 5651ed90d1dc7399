/*
 * Orders schedules for display: timed events by start time ahead of all-day events, with the
 * option of putting items whose countdown status is 3 after everything else.
 */
package com.sollerix.android.calendar365.calendar.util;

import com.sollerix.android.calendar365.calendar.Schedule;
import com.sollerix.coco.nd.DateUtils;

import java.util.Calendar;
import java.util.Comparator;

public class ScheduleComparator implements Comparator<Schedule> {

	/**
	 * When true, items whose countdown status is 3 at compare time sort after every other item.
	 */
	boolean countdownFirst = false;
	public ScheduleComparator(boolean countdownFirst) {
		this.countdownFirst = countdownFirst;
	}
	
	public ScheduleComparator() {
		countdownFirst = false;
	}

	@Override
	public int compare(Schedule s1, Schedule s2) {
		// cal is created once per call, so the status and day checks within one call all use the
		// same instant.
		Calendar cal = Calendar.getInstance();
		// The status is computed against the current time on every call, so a sort that spans a
		// moment of change can see results that disagree. When both statuses are 3, they are
		// ordered by day distance.
		if (countdownFirst && s1.getCountdownShowStatus(s1.getoStartTime(),cal.getTime())==3 && s2.getCountdownShowStatus(s2.getoStartTime(),cal.getTime())==3)
			if (DateUtils.getDaysBetweenDates(cal.getTime(),s1.getoStartTime()) > DateUtils.getDaysBetweenDates(cal.getTime(),s2.getoStartTime()))
				return 1;
			else if (DateUtils.getDaysBetweenDates(cal.getTime(),s1.getoStartTime()) < DateUtils.getDaysBetweenDates(cal.getTime(),s2.getoStartTime()))
				return -1 ;
			else
				return 0;
		else if (countdownFirst && s1.getCountdownShowStatus(s1.getoStartTime(),cal.getTime())==3)
			return 1; 
		else if (countdownFirst && s2.getCountdownShowStatus(s2.getoStartTime(),cal.getTime())==3)
			return -1;
		// Among all-day events, non-zero duration comes first, and otherwise the later end time
		// sorts later; durations of 0 and 86400 seconds put the 86400 one first.
		if (s1.isAllDayEvent() && s2.isAllDayEvent()){
			if(s1.getDuration()!=0 && s2.getDuration()==0)
				return -1;
			else if(s1.getDuration()==0 && s2.getDuration()!=0)
				return 1;			
			else if ( s1.getStartTime().getTime() + s1.getDuration()*1000L > s2.getStartTime().getTime() + s2.getDuration()*1000L )				
				return 1;
			else if(s1.getStartTime().getTime() + s1.getDuration()*1000L < s2.getStartTime().getTime() + s2.getDuration()*1000L)
				return -1;
			else
				return 0;
		}
		else if (s1.isAllDayEvent())
			return 1;
		else if (s2.isAllDayEvent())
			return -1;
		else if (s1.getStartTime().getTime() > s2.getStartTime().getTime())
			return 1;
		else if (s1.getStartTime().getTime() < s2.getStartTime().getTime())
			return -1;
		else
			return 0;
	}
	
	
}
