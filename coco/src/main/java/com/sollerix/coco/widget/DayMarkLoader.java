/*
 * Works out which day cells of a month view carry any mark. getMarkedDays asks CalendarDataLoader
 * for the month's data from the given first day, then merges the scheduled, today, special and
 * pending flags and the anniversary titles into one boolean per cell.
 */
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

	public boolean[] getMarkedDays(Calendar fistDayOfMonth,
                                       Context activity, long calendarIdToShow) {
        // A new loader is built on each call from the passed context, not from the stored
        // resolver.
        CalendarDataLoader calendarDataLoader = new CalendarDataLoader(activity);
        // display flag mask for the requested day data
        int properties = 647;
        DateRange request = new DateRange(fistDayOfMonth,
                -30,
                0,
                properties);
        CalendarMonthData calendarMonthData = calendarDataLoader.buildDayData(request);
        // The loop below reads indices 0 to 42 of every array, so each array must hold at least 43
        // entries or an ArrayIndexOutOfBoundsException is thrown.
        int DAY_COUNT = 43;
        boolean[] days = new boolean[DAY_COUNT];

		boolean[] scheduledDays = calendarMonthData.getScheduledDays();
		boolean[] todayMarks = calendarMonthData.getTodayMarks();
		boolean[] specialDays = calendarMonthData.getSpecialDays();
        boolean[] pendingDays = calendarMonthData.getPendingDays();
        String[] anniversaryTitles = calendarMonthData.getAnniversaryTitles();

		// Example: a cell whose four flags are all false but which has the title "x" is true; with
		// all flags false and a null title it stays false.
		for (int i = 0; i < days.length; i++)
		{
			// A cell is marked when any mark is set or it has an anniversary title.
			days[i] = scheduledDays[i] || todayMarks[i] || specialDays[i] || pendingDays[i] || (anniversaryTitles[i] != null);
		}

		return days;

	}

	

}
