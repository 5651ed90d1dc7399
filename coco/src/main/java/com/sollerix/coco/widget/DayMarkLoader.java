package com.sollerix.coco.widget;

import android.content.ContentResolver;
import android.content.Context;

import com.sollerix.coco.mvp.personal.personalcalendar.CalendarDataLoader;
import com.sollerix.coco.mvp.personal.personalcalendar.DateRange;
import com.sollerix.coco.mvp.personal.personalcalendar.CalendarMonthData;

import java.util.Calendar;

public class DayMarkLoader
{

	protected boolean markedDays[] = null;
    ContentResolver resolver;

	public DayMarkLoader(Context context) {
		resolver = context.getContentResolver();
	}

	/**
	 * The returned array is fresh on each call. Nothing is cached between calls.
	 */
	public boolean[] getMarkedDays(Calendar fistDayOfMonth,
                                       Context activity, long calendarIdToShow) {
        CalendarDataLoader calendarDataLoader = new CalendarDataLoader(activity);
        // display flag mask for the requested day data
        int properties = 647;
        DateRange request = new DateRange(fistDayOfMonth,
                -30,
                0,
                properties);
        CalendarMonthData calendarMonthData = calendarDataLoader.buildDayData(request);
        // All five arrays from calendarMonthData must hold at least 43 entries, or the loop
        // throws.
        int DAY_COUNT = 43;
        boolean[] days = new boolean[DAY_COUNT];

		boolean[] isLunarArray = calendarMonthData.getLunarFlags();
		boolean[] isFestivalArray = calendarMonthData.getFestivalFlags();
		boolean[] isWeekHolidayArray = calendarMonthData.getWeekHolidayFlags();
        boolean[] isCurrentMonthArray = calendarMonthData.getCurrentMonthFlags();
        String[] weekNamesArray = calendarMonthData.getWeekNames();

		for (int i = 0; i < days.length; i++)
		{
			// A cell is marked when any flag is set or it has a week name. The "current-month"
			// array holds the pending-items marks (CalendarMarkers.markPendingDays), not month membership.
			days[i] = isLunarArray[i] || isFestivalArray[i] || isWeekHolidayArray[i] || isCurrentMonthArray[i] || (weekNamesArray[i] != null);
		}

		return days;

	}

	

}
