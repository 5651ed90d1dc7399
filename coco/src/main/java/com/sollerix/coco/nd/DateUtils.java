/*
 * Static Calendar arithmetic for the calendar views. It counts week rows in a month, finds month
 * boundaries and week ends, and converts between dates and month indexes in a range from January
 * 1901 to December 2048. It also compares days, weeks, months and years, and turns a day distance
 * into a relative label such as today, tomorrow or a number of days ago. Every method reads the
 * calendars it is given and works on fresh instances or clones, except where it returns the
 * instance it built.
 */
package com.sollerix.coco.nd;

import android.content.Context;

import com.sollerix.coco.R;

import java.util.Calendar;
import java.util.Date;

public class DateUtils {

    /**
     * Maps a remainder to 1 when some days are left over, so a partial last week adds one row.
     */
    private static int toBit(int value) {
        return value == 0 ? 0 : 1;
    }


    /**
     * 获得日期周数
     *
     */
    public static int getWeekCount(Calendar calendar, int firstDayofweek) {

        int numOfDays = 0;
        int firstDay = 0;
        int compensation = 0;   //补偿天数

        // Works on a clone so moving to day 1 does not change the caller's calendar.
        Calendar monthCalendar = (Calendar) calendar.clone();

        numOfDays = monthCalendar.getActualMaximum(Calendar.DATE);
        monthCalendar.set(Calendar.DAY_OF_MONTH, 1);
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday.
        firstDay = monthCalendar.get(Calendar.DAY_OF_WEEK);

        // In each case compensation is the day count left after the first, possibly partial, week
        // row. The result is that first row, plus the full weeks, plus one more row when days are
        // left over. Start days other than Sunday, Monday and Saturday return 0.
        switch (firstDayofweek) {
            case Calendar.SUNDAY:
                if (firstDay == Calendar.SUNDAY) {
                    compensation = numOfDays - 7;
                    return compensation / 7 + 1 + toBit(compensation % 7);
                } else {
                    // The first row holds 8-firstDay days. For a 31-day month starting on
                    // Wednesday (4): 31-8+4=27, and 27/7=3, +1, +1 for the remainder 6, gives 5
                    // rows.
                    compensation = numOfDays - 8 + firstDay;
                    return compensation / 7 + 1 + toBit(compensation % 7);
                }
            case Calendar.MONDAY:
                if (firstDay == Calendar.SUNDAY) {
                    compensation = numOfDays - 1;
                    return compensation / 7 + 1 + toBit(compensation % 7);
                } else {
                    // With Monday first, the first row holds 9-firstDay days. A Monday start (2)
                    // fills a whole row, so a 28-day month gives 21/7+1+0=4 rows.
                    compensation = numOfDays - 9 + firstDay;
                    return compensation / 7 + 1 + toBit(compensation % 7);
                }
            case Calendar.SATURDAY:
                if (firstDay == Calendar.SUNDAY) {
                    compensation = numOfDays - 6;
                    return compensation / 7 + 1 + toBit(compensation % 7);
                } else if (firstDay == Calendar.SATURDAY) {
                    compensation = numOfDays - 7;
                    return compensation / 7 + 1 + toBit(compensation % 7);
                } else {
                    // With Saturday first, a start day from Monday (2) to Friday (6) leaves
                    // 7-firstDay days in the first row. A Monday start leaves 5.
                    compensation = numOfDays - 7 + firstDay;
                    return compensation / 7 + 1 + toBit(compensation % 7);
                }
            default:
                return 0;
        }

    }

    /**
     * 返回下个月1日的午夜
     */

    public static Calendar getNextMonthStart() {
        // Midnight on the 1st of next month.
        Calendar calendar = Calendar.getInstance();
        // Calendar defers recomputing fields until the next get, so DATE is set to 1 before any
        // rollover happens. A December date rolls leniently into January of the next year, and a
        // 31st does not spill into the month after.
        calendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH) + 1);
        calendar.set(Calendar.DATE, 1);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

    /**
     * Midnight on the 1st of the current month.
     */
    public static Calendar getMonthStart() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DATE, 1);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

    /**
     * Returns the start of the last day of the current month, not its final millisecond.
     */
    public static Calendar getMonthEnd() {
        Calendar calendar = Calendar.getInstance();
        int actualDay = calendar.getActualMaximum(Calendar.DATE);
        calendar.set(Calendar.DATE, actualDay);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

    /**
     * The sign of offset picks the edge being approached: backward checks for a year at or below
     * 1900, forward checks for a year at or above 2049.
     */
    public static boolean isOutOfRange(int offset, Calendar calendar) {
        if (offset < 0) {
            return calendar.get(Calendar.YEAR) <= 1900;
        } else {
            return calendar.get(Calendar.YEAR) >= 2049;
        }
    }

    /**
     * Month index to date. For value 14, January 1901 plus 14 months gives March 1902, 1 day,
     * 00:00:00.
     */
    public static Calendar getMonthAfterMin(int value) {
        Calendar calendar = getMinDate();
        calendar.add(Calendar.MONTH, value);
        return calendar;
    }

    /**
     * Counts inclusive months from the minimum to the maximum date: (2048-1901)*12+11-0+1=1776.
     */
    public static int getMonthCount() {
        Calendar maxDate = getMaxDate();
        Calendar calendar = getMinDate();
        return (maxDate.get(Calendar.YEAR) - calendar.get(Calendar.YEAR)) * 12 + maxDate.get(Calendar.MONTH) - calendar.get(Calendar.MONTH) + 1;
    }

    /**
     * Inverse of getMonthAfterMin. March 1902 gives (1902-1901)*12+2-0=14.
     */
    public static int getMonthsSinceMin(Calendar value) {
        Calendar calendar = getMinDate();
        return (value.get(Calendar.YEAR) - calendar.get(Calendar.YEAR)) * 12 + value.get(Calendar.MONTH) - calendar.get(Calendar.MONTH);
    }

    public static Calendar getMaxDate() {
        Calendar calendar = Calendar.getInstance();
        // The six-argument set leaves MILLISECOND unchanged, so it keeps the current instant's
        // milliseconds. The same holds for getMinDate.
        calendar.set(2048, 11, 31, 23, 59, 59);
        return calendar;
    }

    public static Calendar getMinDate() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(1901, 0, 1, 0, 0, 0);
        return calendar;
    }

    /**
     * 获得同一周的第一天
     */
    public static Calendar getWeekStart(Calendar calendar, int dayOfWeek) {
        Calendar calendar1 = (Calendar) calendar.clone();
        calendar1.set(calendar1.get(Calendar.YEAR), calendar1.get(Calendar.MONTH), 1, 0, 0, 0);
        int delta = calendar1.get(Calendar.DAY_OF_WEEK) - dayOfWeek;
        if (delta == -1) {
            delta = 6;
        }
        calendar1.add(Calendar.DAY_OF_MONTH, -delta);
        return calendar1;
    }

    /**
     * 获得同一周的最后一天
     */
    public static Calendar getWeekEnd(Calendar calendar, int dayOfWeek) {
        // Moves to the last day of the month at midnight, then forward to the end of the week that
        // holds that day.
        Calendar calendar1 = (Calendar) calendar.clone();
        calendar1.set(calendar1.get(Calendar.YEAR), calendar1.get(Calendar.MONTH), calendar1.getActualMaximum(Calendar.DAY_OF_MONTH), 0, 0, 0);
        int offset = calendar1.get(Calendar.DAY_OF_WEEK);
        // For a Monday-first week the target is Sunday. A Wednesday (4) moves 8-4=4 days, and a
        // Sunday (1) gives 7, which is reset to 0, so the day stays put.
        if (dayOfWeek == Calendar.MONDAY) {
            offset = 8 - offset;
            if (offset == 7) {
                offset = 0;
            }
        } else {
            // Any other start day is treated as Sunday-first, with Saturday (7) as the end. A
            // Wednesday moves 7-4=3 days.
            offset = 7 - offset;
        }
        calendar1
                .add(Calendar.DAY_OF_MONTH, offset);
        return calendar1;
    }


    /**
     * Compares against a new Calendar.getInstance(), so the result depends on the current clock
     * and the default time zone.
     */
    public static boolean isToday(Calendar calendar) {
        Calendar today = Calendar.getInstance();
        return isSameDay(calendar, today);


    }

    public static boolean isSameYear(Calendar day1, Calendar day2) {
        return day1.get(Calendar.YEAR) == day2.get(Calendar.YEAR);
    }

    /**
     * Wraps both Dates in default-zone calendars, then compares only their YEAR fields.
     */
    public static boolean isSameYearOfDates(Date date1, Date date2) {
        Calendar calendar1 = Calendar.getInstance();
        calendar1.setTime(date1);
        Calendar calendar2 = Calendar.getInstance();
        calendar2.setTime(date2);
        return isSameYear(calendar1, calendar2);
    }

    /**
     * 判断两个时间是否在一周
     *
     * @param day1
     * @param day2
     * @return true if same week
     */
    public static boolean isSameWeek(Calendar day1, Calendar day2, int firstDayOfWeek) {
        // Copies each instant into a fresh calendar and moves it back to the requested first day
        // of its week, without changing the caller's calendars.
        Calendar calendar1 = Calendar.getInstance();
        calendar1.setFirstDayOfWeek(firstDayOfWeek);
        calendar1.setTimeInMillis(day1.getTimeInMillis());

        Calendar calendar2 = Calendar.getInstance();
        calendar2.setFirstDayOfWeek(firstDayOfWeek);
        calendar2.setTimeInMillis(day2.getTimeInMillis());

        calendar1.add(Calendar.DAY_OF_MONTH, -((calendar1.get(Calendar.DAY_OF_WEEK) - firstDayOfWeek + 7) % 7));
        calendar2.add(Calendar.DAY_OF_MONTH, -((calendar2.get(Calendar.DAY_OF_WEEK) - firstDayOfWeek + 7) % 7));
        return isSameDay(calendar1, calendar2);
    }

    /**
     * 判断两个时间是否在同一月内
     *
     * @param day1
     * @param day2
     * @return true if same month
     */
    public static boolean isSameMonth(Calendar day1, Calendar day2) {
        return day1.get(Calendar.YEAR) == day2.get(Calendar.YEAR)
                && day1.get(Calendar.MONDAY) == day2.get(Calendar.MONDAY);
    }


    /**
     * 将两时间的时、分、秒、毫秒清零，返回两时间相差天数
     *
     * @return days
     */
    public static int getDaysBetween(Calendar startDay, Calendar endDay) {
        // Both sides are truncated to midnight on clones, so the time of day never affects the
        // result and the callers keep their values. From 1 March at 23:00 to 3 March at 01:00
        // gives 2; reversing the arguments gives -2.
        startDay = (Calendar) startDay.clone();
        startDay.set(Calendar.HOUR_OF_DAY, 0);
        startDay.set(Calendar.MINUTE, 0);
        startDay.set(Calendar.SECOND, 0);
        startDay.set(Calendar.MILLISECOND, 0);

        endDay = (Calendar) endDay.clone();
        endDay.set(Calendar.HOUR_OF_DAY, 0);
        endDay.set(Calendar.MINUTE, 0);
        endDay.set(Calendar.SECOND, 0);
        endDay.set(Calendar.MILLISECOND, 0);
        // The difference is divided by a 24-hour day and rounded to the nearest whole day.
        return (int) Math.round((endDay.getTimeInMillis() - startDay.getTimeInMillis()) / (double) (1000 * 60 * 60 * 24));
    }

    /**
     * 判断两个时间是否在同一天
     *
     * @return true if same day
     */
    public static boolean isSameDay(Calendar calendar1, Calendar calendar2) {
        // The same day means the same YEAR and the same DAY_OF_YEAR; the time of day is ignored.
        return calendar1.get(Calendar.YEAR) == calendar2.get(Calendar.YEAR)
                && calendar1.get(Calendar.DAY_OF_YEAR) == calendar2.get(Calendar.DAY_OF_YEAR);
    }


    public static boolean isSameDayOfDates(Date date1, Date date2) {
        Calendar calendar1 = Calendar.getInstance();
        calendar1.setTime(date1);
        Calendar calendar2 = Calendar.getInstance();
        calendar2.setTime(date2);
        return isSameDay(calendar1, calendar2);
    }


    /**
     * Now is passed as the start, so future dates give positive distances.
     */
    public static String getRelativeDayLabel(Context context, Calendar calendar) {
        int distance = getDaysBetween(Calendar.getInstance(), calendar);
        return getRelativeLabel(context, distance);


    }


    /**
     * A distance of 0 gives the today string, 1 tomorrow and -1 yesterday. Other values put the
     * absolute count before a suffix: 3 gives "3" followed by day_later, and -4 gives "4" followed
     * by day_before.
     */
    public static String getRelativeLabel(Context context, int distance) {
        String relative;
        if (distance == 0) {
            relative = context.getString(R.string.today);
        } else if (distance > 0) {
            if (distance == 1) {
                relative = context.getString(R.string.tomorrow);
            } else {
                relative = distance + context.getString(R.string.day_later);
            }
        } else {
            int offset = -distance;
            if (offset == 1) {
                relative = context.getString(R.string.yesterday);
            } else {
                relative = offset + context.getString(R.string.day_before);
            }
        }
        return relative;
    }

    /**
     * 获取date1、date2相隔天数
     *
     * @param date1
     * @param date2
     * @return days
     */
    public static int getDaysBetweenDates(Date date1, Date date2) {
        // Default-zone calendars feed getDaysBetween, so the result is date2's day minus date1's
        // day.
        Calendar calendar1 = Calendar.getInstance();
        calendar1.setTime(date1);
        Calendar calendar2 = Calendar.getInstance();
        calendar2.setTime(date2);
        return DateUtils.getDaysBetween(calendar1, calendar2);
    }

    /**
     * check whether the calendar is in current month
     *
     * @param calendar
     * @return
     */
    public static boolean isInCurrentMonth(Calendar calendar) {
        Calendar now = Calendar.getInstance();
        return calendar.get(Calendar.YEAR) == now.get(Calendar.YEAR)
                && calendar.get(Calendar.MONDAY) == now.get(Calendar.MONDAY);
    }
}
