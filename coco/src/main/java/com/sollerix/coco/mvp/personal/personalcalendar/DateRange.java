package com.sollerix.coco.mvp.personal.personalcalendar;

import java.util.Calendar;

/**
 * One load request for the calendar markers: the day it is built around, the range (-30 the month
 * of that day, -7 its week, any other value a day count), the first day of the week and the flag
 * bits that choose which markers are loaded.
 */
public class DateRange {
    private final Calendar calendar;
    private final int range;
    private final int weekStart;
    private final int flags;

    public DateRange(Calendar calendar, int range, int weekStart, int flags) {
        // Cloned, so a later move of the caller's selected day does not change a pending load.
        this.calendar = (Calendar) calendar.clone();
        this.range = range;
        this.weekStart = weekStart;
        this.flags = flags;
    }

    public Calendar getCalendar() {
        return calendar;
    }

    public int getRange() {
        return range;
    }

    public int getWeekStart() {
        return weekStart;
    }

    public int getFlags() {
        return flags;
    }
}
