/*
 * Expands repeating schedules into concrete occurrences inside a query window. expandRange cuts a
 * multi-year window into per-year slices, and expandAll and expandSchedules send each object by
 * its repeat type value to a walker: once, daily, weekly, workdays, monthly, yearly, lunar monthly
 * or lunar yearly. Each walker steps a Calendar in the object's time zone from its first start
 * toward a clipped end and tests each day against the rule. It skips excepted and deleted days,
 * then passes a clone carrying that occurrence's start time to the subclass hook expandInstances.
 * deleteDays and doneDays are instance state reloaded for every schedule just before its walk, so
 * one instance must not expand two lists at once; dayTypes is a static map filled lazily for
 * workday rules.
 */
package com.sollerix.android.calendar365.calendar.util;

import android.annotation.SuppressLint;
import android.util.Log;

import com.sollerix.android.calendar365.calendar.BaseRepeatObject;
import com.sollerix.android.calendar365.calendar.Schedule;
import com.sollerix.coco.entities.LunarDate;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

/*
    日程展开抽象类
 */
@SuppressLint("SimpleDateFormat")
public abstract class AbsScheduleRepeatExpand {
    /**
     * Subclass hook called once per matched occurrence, with a clone whose start time is that
     * occurrence, the widened range bounds and whether the occurrence's day is in doneDays.
     * Returning null makes the calling walker stop at once and return only what it has gathered so
     * far; any other list is appended whole to the walker's result.
     */
    public abstract List<Object> expandInstances(
            BaseRepeatObject bro,
            Calendar instanceCal,
            Calendar cEnd,
            boolean isDone);
    /**
     * Supplies the map read by expandWorkdays, keyed by yyyy-MM-dd strings formatted in the
     * schedule's zone. It is called only while the static field is still null, so in practice once
     * per loaded class.
     */
    public abstract Map<String, Integer> createDayTypes();
    /**
     * Static, so one map is shared by every instance and subclass; whichever createDayTypes runs
     * first fills it for all.
     */
    static Map<String, Integer> dayTypes;

    /**
     * Days encoded as year*10000 + month*100 + day, so 2023-03-05 becomes 20230305. It is cleared
     * and refilled by loadDeleteDays for each schedule and read through isDeleted.
     */
    HashSet<Integer> deleteDays = new HashSet<>();
    /**
     * Same encoding as deleteDays, refilled by loadDoneDays per schedule; isDone reads it to flag
     * each instance passed to expandInstances.
     */
    HashSet<Integer> doneDays = new HashSet<>();

    /**
     * Same dispatch as expandAll, used by expandRange on each yearly slice. Every object is cast
     * to Schedule, so a list holding another BaseRepeatObject type throws ClassCastException here.
     */
    private List<Object> expandSchedules(List<BaseRepeatObject> repeatObjects,
                                         Date cStart, Date cEnd) {
        List<Object> rt = new ArrayList<>();
        for (BaseRepeatObject bro : repeatObjects) {
            Schedule s = (Schedule) bro;
            // Must run before the walker for this object, because the two sets are overwritten per
            // schedule and the walkers read them through isDeleted and isDone.
            loadDeleteDays(s);
            loadDoneDays(s);
            // Repeat type values not listed fall through silently, so such objects add nothing to
            // the result.
            switch (bro.getRepeatType()) {
                case BaseRepeatObject.REPEAT_NONE:
                    rt.addAll(expandOnce(bro, cStart, cEnd));
                    break;
                case BaseRepeatObject.REPEAT_SOLAR_BY_DAY:
                    rt.addAll(expandDaily(bro, cStart, cEnd));
                    break;
                case BaseRepeatObject.REPEAT_SOLAR_BY_WEEK:
                    rt.addAll(expandWeekly(bro, cStart, cEnd));
                    break;
                case BaseRepeatObject.REPEAT_WORKDAY:
                    rt.addAll(expandWorkdays(bro, cStart, cEnd));
                    break;
                case BaseRepeatObject.REPEAT_SOLAR_BY_MONTH:
                    rt.addAll(expandMonthlyDays(bro, cStart, cEnd));
                    break;
                case BaseRepeatObject.REPEAT_SOLAR_BY_YEAR:
                    rt.addAll(expandYearly(bro, cStart, cEnd));
                    break;
                case BaseRepeatObject.REPEAT_LUNAR_BY_MONTH:
                    rt.addAll(expandLunarMonthly(bro, cStart, cEnd));
                    break;
                case BaseRepeatObject.REPEAT_LUNAR_BY_YEAR:
                    rt.addAll(expandLunarYearly(bro, cStart, cEnd));
                    break;
            }
        }
        return rt;
    }

    /**
     * 按年拆分重复项
     *
     * @param repeatObjects 重复对象
     * @param cStart        起始时间
     * @param cEnd          结束时间
     */
    public List<Object> expandRange(List<BaseRepeatObject> repeatObjects,
                                    Date cStart, Date cEnd) {
        // Splits the window at year boundaries so each walker sees at most one calendar year. For
        // example, 2022-11-15 to 2024-02-10 becomes 2022-11-15 to 2022-12-31 23:59:59, then all of
        // 2023, then 2024-01-01 00:00 to 2024-02-10. The slices' results are appended in year
        // order.
        List<Object> results = new ArrayList<>();
        // A null or empty list returns an empty result before cStart or cEnd are read.
        if (repeatObjects == null || repeatObjects.size() == 0) {
            return results;
        }
        // Date.getYear counts years since 1900 in the JVM default zone, so adding 1900 gives the
        // calendar year used to choose between one slice and several.
        int startYear = cStart.getYear() + 1900;
        int endYear = cEnd.getYear() + 1900;
        if (startYear == endYear) {
            results.addAll(expandSchedules(repeatObjects, cStart, cEnd));
        } else {
            //本年
            Calendar clStart = Calendar.getInstance(TimeZone.getTimeZone(repeatObjects.get(0).getTimezone()));
            // Slice boundaries always use the first object's time zone, so every object in the
            // list is sliced by that zone.
            clStart.setTime(cStart);
            Calendar clEnd = (Calendar) clStart.clone();
            // Jumps to January 1 of the next year at midnight and then backs off one second, so
            // the first slice ends at December 31 23:59:59.000 of the start year.
            clEnd.add(Calendar.YEAR, 1);
            clEnd.set(Calendar.MONTH, 0);
            clEnd.set(Calendar.DAY_OF_MONTH, 1);
            clEnd.set(Calendar.HOUR_OF_DAY, 0);
            clEnd.set(Calendar.MINUTE, 0);
            clEnd.set(Calendar.SECOND, 0);
            clEnd.set(Calendar.MILLISECOND, 0);
            clEnd.add(Calendar.SECOND, -1);
            // The first slice keeps cStart's own time of day as its start.
            results.addAll(expandSchedules(repeatObjects, clStart.getTime(), clEnd.getTime()));

            //中间的年份
            for (int year = startYear + 1; year < endYear; year++) {
                clStart = Calendar.getInstance(TimeZone.getTimeZone(repeatObjects.get(0).getTimezone()));
                // Built from a fresh current-time calendar, then the year, month, day and
                // time-of-day fields are overwritten to January 1 of the loop year.
                clStart.set(Calendar.YEAR, year);
                clStart.set(Calendar.MONTH, 0);
                clStart.set(Calendar.DAY_OF_MONTH, 1);
                clStart.set(Calendar.HOUR_OF_DAY, 0);
                clStart.set(Calendar.MINUTE, 0);
                clStart.set(Calendar.SECOND, 0);
                clEnd = (Calendar) clStart.clone();
                clEnd.add(Calendar.YEAR, 1);
                clEnd.add(Calendar.SECOND, -1);
                results.addAll(expandSchedules(repeatObjects, clStart.getTime(), clEnd.getTime()));
            }

            //最后一年
            clEnd = Calendar.getInstance(TimeZone.getTimeZone(repeatObjects.get(0).getTimezone()));
            // The last slice ends exactly at cEnd and starts at January 1 00:00:00.000 of cEnd's
            // year.
            clEnd.setTime(cEnd);
            clStart = (Calendar) clEnd.clone();
            clStart.set(Calendar.MONTH, 0);
            clStart.set(Calendar.DAY_OF_MONTH, 1);
            clStart.set(Calendar.HOUR_OF_DAY, 0);
            clStart.set(Calendar.MINUTE, 0);
            clStart.set(Calendar.SECOND, 0);
            clStart.set(Calendar.MILLISECOND, 0);
            results.addAll(expandSchedules(repeatObjects, clStart.getTime(), clEnd.getTime()));
        }
        return results;
    }


    /**
     * 处理所有日程的重复
     *
     * @param repeatObjects 重复列表
     * @param cStart        开始日期
     * @param cEnd          结束日期
     * @return 返回结果列表
     */
    public List<Object> expandAll(List<BaseRepeatObject> repeatObjects,
                                  Date cStart, Date cEnd) {

        // Expands the whole window in one pass per object with no year slicing, loading each
        // schedule's delete and done days first as expandSchedules does. A null list throws here,
        // because there is no empty check before the loop.
        List<Object> rt = new ArrayList<>();
        for (BaseRepeatObject bro : repeatObjects) {
            Schedule s = (Schedule) bro;
            loadDeleteDays(s);
            loadDoneDays(s);
            switch (bro.getRepeatType()) {
                case BaseRepeatObject.REPEAT_NONE:
                    rt.addAll(expandOnce(bro, cStart, cEnd));
                    break;
                case BaseRepeatObject.REPEAT_SOLAR_BY_DAY:
                    rt.addAll(expandDaily(bro, cStart, cEnd));
                    break;
                case BaseRepeatObject.REPEAT_SOLAR_BY_WEEK:
                    rt.addAll(expandWeekly(bro, cStart, cEnd));
                    break;
                case BaseRepeatObject.REPEAT_WORKDAY:
                    rt.addAll(expandWorkdays(bro, cStart, cEnd));
                    break;
                case BaseRepeatObject.REPEAT_SOLAR_BY_MONTH:
                    rt.addAll(expandMonthlyDays(bro, cStart, cEnd));
                    break;
                case BaseRepeatObject.REPEAT_SOLAR_BY_YEAR:
                    rt.addAll(expandYearly(bro, cStart, cEnd));
                    break;
                case BaseRepeatObject.REPEAT_LUNAR_BY_MONTH:
                    rt.addAll(expandLunarMonthly(bro, cStart, cEnd));
                    break;
                case BaseRepeatObject.REPEAT_LUNAR_BY_YEAR:
                    rt.addAll(expandLunarYearly(bro, cStart, cEnd));
                    break;
            }
        }
        return rt;
    }

    /*
        展开每天循环
     */
    public List<Object> expandDaily(BaseRepeatObject bro,
                                    Date cStart, Date cEnd) {

        // rangeStart and rangeEnd are the query bounds used in the overlap test; cStartTime is the
        // walking cursor that starts at the object's first start; cEndTime is where the walk
        // stops, being cEnd clipped to the repeat stop time.
        List<Object> rt = new ArrayList<>();
        // A finished repeat or a frequency below 1 yields nothing; with frequency 0 the cursor
        // would never move, so this check also keeps the loop finite.
        if (bro.isRepeatFinished() || bro.getRepeatFrequency() < 1) {
            return rt;
        }

        Calendar rangeStart = Calendar.getInstance(TimeZone.getTimeZone(bro.getTimezone()));
        rangeStart.setTime(cStart);
        Calendar rangeEnd = Calendar.getInstance(TimeZone.getTimeZone(bro.getTimezone()));
        rangeEnd.setTime(cEnd);

        Calendar cStartTime = Calendar.getInstance(TimeZone.getTimeZone(bro.getTimezone()));
        cStartTime.setTime(bro.getStartTime());
        Calendar cEndTime = Calendar.getInstance(TimeZone.getTimeZone(bro.getTimezone()));
        cEndTime.setTime(cEnd);
        // A stop time before the first start means no occurrences at all; a stop time before cEnd
        // shortens the walk to the stop time.
        if (bro.getRepeatStopTime() != null) {
            Calendar repeatStopTime = Calendar.getInstance(TimeZone.getTimeZone(bro.getTimezone()));
            repeatStopTime.setTime(bro.getRepeatStopTime());
            if (repeatStopTime.before(cStartTime)) {
                return rt;
            }
            if (repeatStopTime.before(cEndTime)) {
                cEndTime.setTime(repeatStopTime.getTime());
            }
        }

        // Backing rangeStart off one second lets the strict greater-than overlap test keep an
        // occurrence that ends exactly at cStart: a 09:00–10:00 occurrence with cStart at 10:00
        // ends after 09:59:59 and is kept. rangeEnd moves to the midnight after cEnd's day, so
        // anything starting on that day passes.
        rangeStart.add(Calendar.SECOND, -1);
        rangeEnd.add(Calendar.DATE, 1);
        rangeEnd.set(Calendar.HOUR_OF_DAY, 0);
        rangeEnd.set(Calendar.MINUTE, 0);
        rangeEnd.set(Calendar.SECOND, 0);
        // cEndTime is rounded up the same way, so an occurrence on the stop date itself is still
        // reached by the walk.
        cEndTime.add(Calendar.DATE, 1);
        cEndTime.set(Calendar.HOUR_OF_DAY, 0);
        cEndTime.set(Calendar.MINUTE, 0);
        cEndTime.set(Calendar.SECOND, 0);

        // -1 means unlimited. A positive repeat count becomes a countdown, decremented for every
        // stepped occurrence, including ones before the query range, so the limit counts from the
        // original start and not from cStart.
        int instanceCount = -1;
        if (bro.getRepeatCount() > 0) {
            instanceCount = bro.getRepeatCount();
        }

        // 不限次数且频率为1时，从查询起点减去持续天数处开始展开
        if (bro.getRepeatCount() == 0 &&
                bro.getRepeatFrequency() == 1 &&
                cStart.after(bro.getStartTime())) {

            // Fast-forward for unlimited repeats with frequency 1: the cursor moves on by the whole
            // days from the original start to cStart, as calendar days in the object's zone, so it
            // keeps the start's local time of day across a daylight-saving change. It then steps
            // back one day per whole day of duration, so a 172800-second occurrence that began two
            // days earlier and still overlaps the range is found.
            cStartTime.add(Calendar.DATE, (int) ((cStart.getTime() - bro.getStartTime().getTime()) / 86400000L));
            cStartTime.add(Calendar.DATE, (bro.getDuration() / 86400) * -1);
            // The fast-forward never moves the cursor before the object's real first start.
            if (cStartTime.getTime().before(bro.getStartTime())) {
                cStartTime.setTime(bro.getStartTime());
            }
        }

        List<Date> exceptDays = bro.getExceptDate();

        // Each step checks the countdown, tests the day, then advances by the frequency; with
        // frequency 3 from March 1 the cursor visits March 1, 4, 7 and so on.
        while (cStartTime.before(cEndTime)) {
            // Reaching zero stops the walk; the decrement happens before the range test, so
            // occurrences outside the window still use up the count.
            if (instanceCount >= 0) {
                if (instanceCount == 0) break;
                instanceCount--;
            }

            // Exception dates are compared as start-of-day Date values in the object's zone, so
            // entries of getExceptDate must sit at local midnight with zero milliseconds to match.
            Calendar copyStart = startOfDay(cStartTime);


            // Overlap test: the end (start plus duration seconds) lies after rangeStart and the
            // start lies before rangeEnd; excepted and deleted days are then skipped, although the
            // countdown above has already counted them.
            if (cStartTime.getTimeInMillis() + bro.getDuration() * 1000L > rangeStart.getTimeInMillis() &&
                    cStartTime.before(rangeEnd) && !exceptDays.contains(copyStart.getTime()) && !isDeleted(cStartTime)) {
                // Each instance gets its own clone and a cloned Date, so the original object's
                // start time is never changed while the cursor keeps moving.
                BaseRepeatObject tempBro = (BaseRepeatObject) bro.clone();
                tempBro.setStartTime((Date) cStartTime.getTime().clone());
                List<Object> instances = expandInstances(
                        tempBro,
                        rangeStart,
                        rangeEnd,
                        isDone(cStartTime));
                // A null from the hook aborts this object's expansion and returns the instances
                // gathered so far.
                if (instances == null)
                    return rt;
                else
                    rt.addAll(instances);
            }
            // The cursor moves by whole calendar days, so the time of day stays fixed in the
            // object's zone.
            cStartTime.add(Calendar.DATE, bro.getRepeatFrequency());
        }

        return rt;
    }

    /*
        展开每月循环
     */
    public List<Object> expandMonthlyDays(BaseRepeatObject bro,
                                          Date cStart, Date cEnd) {

        // Two modes, chosen by which string is set: repeatMonthDay lists days of the month, where
        // negative values count from the month's end, or repeatDay lists weekday occurrences. In
        // both the cursor moves one day at a time, and only months whose cycle counter is zero
        // produce occurrences.
        List<Object> rt = new ArrayList<>();
        if (bro.isRepeatFinished() || bro.getRepeatFrequency() < 1) {
            return rt;
        }

        Calendar rangeStart = Calendar.getInstance(TimeZone.getTimeZone(bro.getTimezone()));
        rangeStart.setTime(cStart);
        Calendar rangeEnd = Calendar.getInstance(TimeZone.getTimeZone(bro.getTimezone()));
        rangeEnd.setTime(cEnd);

        Calendar cStartTime = Calendar.getInstance(TimeZone.getTimeZone(bro.getTimezone()));
        cStartTime.setTime(bro.getStartTime());
        Calendar cEndTime = Calendar.getInstance(TimeZone.getTimeZone(bro.getTimezone()));
        cEndTime.setTime(cEnd);
        if (bro.getRepeatStopTime() != null) {
            Calendar repeatStopTime = Calendar.getInstance(TimeZone.getTimeZone(bro.getTimezone()));
            repeatStopTime.setTime(bro.getRepeatStopTime());
            if (repeatStopTime.before(cStartTime)) {
                return rt;
            }
            if (repeatStopTime.before(cEndTime)) {
                cEndTime.setTime(repeatStopTime.getTime());
            }
        }

        rangeStart.add(Calendar.SECOND, -1);
        rangeEnd.add(Calendar.DATE, 1);
        rangeEnd.set(Calendar.HOUR_OF_DAY, 0);
        rangeEnd.set(Calendar.MINUTE, 0);
        rangeEnd.set(Calendar.SECOND, 0);
        cEndTime.add(Calendar.DATE, 1);
        cEndTime.set(Calendar.HOUR_OF_DAY, 0);
        cEndTime.set(Calendar.MINUTE, 0);
        cEndTime.set(Calendar.SECOND, 0);

        int instanceCount = -1;
        if (bro.getRepeatCount() > 0) {
            instanceCount = bro.getRepeatCount();
        }

        // 不限次数且频率为1时，从查询起点减去持续天数处开始展开
        if (bro.getRepeatCount() == 0 &&
                cStartTime.before(rangeStart) &&
                bro.getRepeatFrequency() == 1) {
            // Same fast-forward as the daily walker. It is limited to frequency 1, where every
            // month is active, so skipping ahead cannot break the month cycle.
            cStartTime.add(Calendar.DATE, (int) ((cStart.getTime() - bro.getStartTime().getTime()) / 86400000L));
            cStartTime.add(Calendar.DATE, (bro.getDuration() / 86400) * -1);
            if (cStartTime.getTime().before(bro.getStartTime())) {
                cStartTime.setTime(bro.getStartTime());
            }
        }

        // Counts months crossed since the first start, modulo the frequency. With frequency 2 and
        // a start on January 15, January is cycle 0, the counter turns 1 after January 31 and
        // turns back to 0 after the last day of February.
        int dayCycle = 0;
        List<Date> exceptDays = bro.getExceptDate();

        // Month-day mode wins when both strings are set; if neither is set the result stays empty
        // and no walk happens.
        if (bro.getRepeatMonthDay() != null && !bro.getRepeatMonthDay().trim().equals("")) {
            // "1:15:-1" parses to [1, 15, -1], meaning the 1st, the 15th and the last day of the
            // month.
            List<Integer> daysOfMonth = parseMonthDays(bro.getRepeatMonthDay());
            while (cStartTime.before(cEndTime)) {
                int dayOfMonth = cStartTime.get(Calendar.DATE);
                // revDays counts back from the month's end as a negative number: April 30 gives 30
                // - 30 - 1 = -1 and April 29 gives -2, so "-1" matches the last day of any month.
                int revDays = dayOfMonth - cStartTime.getActualMaximum(Calendar.DATE) - 1;

                // A day matches if it appears either counted forward or counted back from the
                // month's end.
                if (daysOfMonth.contains(dayOfMonth) || daysOfMonth.contains(revDays)) {
                    if (dayCycle == 0) {

                        if (instanceCount >= 0) {
                            if (instanceCount == 0) break;
                            instanceCount--;
                        }

                        Calendar copyStart = startOfDay(cStartTime);
                        if (cStartTime.getTimeInMillis() + bro.getDuration() * 1000L > rangeStart.getTimeInMillis() &&
                                cStartTime.before(rangeEnd) && !exceptDays.contains(copyStart.getTime()) && !isDeleted(cStartTime)) {
                            BaseRepeatObject tempBro = (BaseRepeatObject) bro.clone();
                            tempBro.setStartTime((Date) cStartTime.getTime().clone());
                            List<Object> instances = expandInstances(
                                    tempBro,
                                    rangeStart,
                                    rangeEnd,
                                    isDone(cStartTime));
                            if (instances == null)
                                return rt;
                            else
                                rt.addAll(instances);
                        }
                    }
                }

                // The counter moves when the cursor is on the last day of a month, after that
                // day's match test, and wraps back to 0 at the frequency; the month of the first
                // start is always cycle 0.
                if (revDays == -1)
                {
                    dayCycle++;

                    if (dayCycle == bro.getRepeatFrequency())
                        dayCycle = 0;
                }

                cStartTime.add(Calendar.DATE, 1);
            }
        }
        else if (bro.getRepeatDay() != null && !bro.getRepeatDay().trim().equals("")) {
            // Entries such as "2MON" or "-1FRI" come from parseWeekDayOccurrences; a bare weekday
            // token expands to every occurrence.
            List<WeekDayOccurrence> weekDayOccurrences = parseWeekDayOccurrences(bro.getRepeatDay());
            while (cStartTime.before(cEndTime)) {
                // wot1 is this weekday's occurrence counted from the month start using
                // DAY_OF_WEEK_IN_MONTH; wot2 is a negative count back from the end, using the
                // month's largest DAY_OF_WEEK_IN_MONTH as given by getActualMaximum.
                WeekDayOccurrence wot1 = new WeekDayOccurrence();
                wot1.weekDay = cStartTime.get(Calendar.DAY_OF_WEEK);
                wot1.occurrence = cStartTime.get(Calendar.DAY_OF_WEEK_IN_MONTH);
                WeekDayOccurrence wot2 = new WeekDayOccurrence();
                wot2.weekDay = cStartTime.get(Calendar.DAY_OF_WEEK);
                wot2.occurrence = cStartTime.get(Calendar.DAY_OF_WEEK_IN_MONTH) - cStartTime.getActualMaximum(Calendar.DAY_OF_WEEK_IN_MONTH) - 1;

                // contains relies on WeekDayOccurrence's equals to compare the weekday and
                // occurrence pairs.
                if (weekDayOccurrences.contains(wot1) || weekDayOccurrences.contains(wot2)) {
                    if (dayCycle == 0) {
                        if (instanceCount >= 0) {
                            if (instanceCount == 0) break;
                            instanceCount--;
                        }

                        Calendar copyStart = startOfDay(cStartTime);
                        if (cStartTime.getTimeInMillis() + bro.getDuration() * 1000L > rangeStart.getTimeInMillis() &&
                                cStartTime.before(rangeEnd) && !exceptDays.contains(copyStart.getTime()) && !isDeleted(cStartTime)) {
                            BaseRepeatObject tempBro = (BaseRepeatObject) bro.clone();
                            tempBro.setStartTime((Date) cStartTime.getTime().clone());
                            List<Object> instances = expandInstances(
                                    tempBro,
                                    rangeStart,
                                    rangeEnd,
                                    isDone(cStartTime));
                            if (instances == null)
                                return rt;
                            else
                                rt.addAll(instances);
                        }
                    }
                }

                // Same month-boundary rule as in the month-day mode: the counter moves on each
                // month's last day and wraps at the frequency.
                if (cStartTime.get(Calendar.DATE) == cStartTime.getActualMaximum(Calendar.DATE)) {
                    dayCycle++;

                    if (dayCycle == bro.getRepeatFrequency())
                        dayCycle = 0;
                }

                cStartTime.add(Calendar.DATE, 1);
            }
        }

        return rt;
    }

    // 展开每周的重复
    public List<Object> expandWeekly(BaseRepeatObject bro,
                                     Date cStart, Date cEnd) {

        // repeatDay lists weekday tokens; the cursor moves one day at a time, and weekCycle picks
        // which weeks are active, with Sunday closing each week.
        List<Object> rt = new ArrayList<>();
        if (bro.isRepeatFinished() || bro.getRepeatFrequency() < 1) {
            return rt;
        }

        Calendar rangeStart = Calendar.getInstance(TimeZone.getTimeZone(bro.getTimezone()));
        rangeStart.setTime(cStart);
        Calendar rangeEnd = Calendar.getInstance(TimeZone.getTimeZone(bro.getTimezone()));
        rangeEnd.setTime(cEnd);

        Calendar cStartTime = Calendar.getInstance(TimeZone.getTimeZone(bro.getTimezone()));
        cStartTime.setTime(bro.getStartTime());
        Calendar cEndTime = Calendar.getInstance(TimeZone.getTimeZone(bro.getTimezone()));
        cEndTime.setTime(cEnd);
        if (bro.getRepeatStopTime() != null) {
            Calendar repeatStopTime = Calendar.getInstance(TimeZone.getTimeZone(bro.getTimezone()));
            repeatStopTime.setTime(bro.getRepeatStopTime());
            if (repeatStopTime.before(cStartTime)) {
                return rt;
            }
            if (repeatStopTime.before(cEndTime)) {
                cEndTime.setTime(repeatStopTime.getTime());
            }
        }

        rangeStart.add(Calendar.SECOND, -1);
        rangeEnd.add(Calendar.DATE, 1);
        rangeEnd.set(Calendar.HOUR_OF_DAY, 0);
        rangeEnd.set(Calendar.MINUTE, 0);
        rangeEnd.set(Calendar.SECOND, 0);
        cEndTime.add(Calendar.DATE, 1);
        cEndTime.set(Calendar.HOUR_OF_DAY, 0);
        cEndTime.set(Calendar.MINUTE, 0);
        cEndTime.set(Calendar.SECOND, 0);

        int instanceCount = -1;
        if (bro.getRepeatCount() > 0) {
            instanceCount = bro.getRepeatCount();
        }

        // 不限次数且频率为1时，从查询起点减去持续天数处开始展开
        if (bro.getRepeatCount() == 0 &&
                cStartTime.before(rangeStart) &&
                bro.getRepeatFrequency() == 1) {
            cStartTime.add(Calendar.DATE, (int) ((cStart.getTime() - bro.getStartTime().getTime()) / 86400000L));
            cStartTime.add(Calendar.DATE, (bro.getDuration() / 86400) * -1);
            if (cStartTime.getTime().before(bro.getStartTime())) {
                cStartTime.setTime(bro.getStartTime());
            }
        }

        // "MON:WED" parses to [Calendar.MONDAY, Calendar.WEDNESDAY]; a null or empty string gives
        // an empty list, in which case nothing matches but the walk still steps to cEndTime.
        List<Integer> daysOfWeek = parseWeekDays(bro.getRepeatDay());
        // Weeks where weekCycle is 0 are active. With frequency 2 and a Wednesday start, Wednesday
        // to Sunday are active, the next Monday to Sunday are skipped, and the week after that is
        // active again.
        int weekCycle = 0;

        List<Date> exceptDays = bro.getExceptDate();

        while (cStartTime.before(cEndTime)) {
            int dayOfWeek = cStartTime.get(Calendar.DAY_OF_WEEK);
            if (daysOfWeek.contains(dayOfWeek)) {

                // Days that match in an inactive week do not touch the countdown.
                if (weekCycle == 0) {
                    if (instanceCount >= 0) {
                        if (instanceCount == 0) break;
                        instanceCount--;
                    }

                    Calendar copyStart = startOfDay(cStartTime);
                    if (cStartTime.getTimeInMillis() + bro.getDuration() * 1000L > rangeStart.getTimeInMillis() &&
                            cStartTime.before(rangeEnd) && !exceptDays.contains(copyStart.getTime()) && !isDeleted(cStartTime)) {
                        BaseRepeatObject tempBro = (BaseRepeatObject) bro.clone();
                        tempBro.setStartTime((Date) cStartTime.getTime().clone());
                        List<Object> instances = expandInstances(
                                tempBro,
                                rangeStart,
                                rangeEnd,
                                isDone(cStartTime));
                        if (instances == null)
                            return rt;
                        else
                            rt.addAll(instances);
                    }
                }
            }

            //周日前进一周
            if (dayOfWeek == Calendar.SUNDAY)
            {
                // The counter moves after the Sunday's own match test, so each Sunday belongs to
                // the week that began on the Monday before it.
                weekCycle++;

                if (weekCycle == bro.getRepeatFrequency())
                    weekCycle = 0;
            }

            cStartTime.add(Calendar.DATE, 1);
        }

        return rt;
    }

    // 展开工作日的重复
    public List<Object> expandWorkdays(BaseRepeatObject bro,
                                       Date cStart, Date cEnd) {

        // Monday to Friday are occurrences by default and weekends are not, with dayTypes
        // overriding single dates. The repeat frequency is only checked to be at least 1 and does
        // not thin out the days.
        List<Object> rt = new ArrayList<>();
        if (bro.isRepeatFinished() || bro.getRepeatFrequency() < 1) {
            return rt;
        }

        Calendar rangeStart = Calendar.getInstance(TimeZone.getTimeZone(bro.getTimezone()));
        rangeStart.setTime(cStart);
        Calendar rangeEnd = Calendar.getInstance(TimeZone.getTimeZone(bro.getTimezone()));
        rangeEnd.setTime(cEnd);

        Calendar cStartTime = Calendar.getInstance(TimeZone.getTimeZone(bro.getTimezone()));
        cStartTime.setTime(bro.getStartTime());
        Calendar cEndTime = Calendar.getInstance(TimeZone.getTimeZone(bro.getTimezone()));
        cEndTime.setTime(cEnd);
        if (bro.getRepeatStopTime() != null) {
            Calendar repeatStopTime = Calendar.getInstance(TimeZone.getTimeZone(bro.getTimezone()));
            repeatStopTime.setTime(bro.getRepeatStopTime());
            if (repeatStopTime.before(cStartTime)) {
                return rt;
            }
            if (repeatStopTime.before(cEndTime)) {
                cEndTime.setTime(repeatStopTime.getTime());
            }
        }

        rangeStart.add(Calendar.SECOND, -1);
        rangeEnd.add(Calendar.DATE, 1);
        rangeEnd.set(Calendar.HOUR_OF_DAY, 0);
        rangeEnd.set(Calendar.MINUTE, 0);
        rangeEnd.set(Calendar.SECOND, 0);
        cEndTime.add(Calendar.DATE, 1);
        cEndTime.set(Calendar.HOUR_OF_DAY, 0);
        cEndTime.set(Calendar.MINUTE, 0);
        cEndTime.set(Calendar.SECOND, 0);

        int instanceCount = -1;
        if (bro.getRepeatCount() > 0) {
            instanceCount = bro.getRepeatCount();
        }

        // 不限次数且频率为1时，从查询起点减去持续天数处开始展开
        if (bro.getRepeatCount() == 0 &&
                cStartTime.before(rangeStart) &&
                bro.getRepeatFrequency() == 1) {
            cStartTime.add(Calendar.DATE, (int) ((cStart.getTime() - bro.getStartTime().getTime()) / 86400000L));
            cStartTime.add(Calendar.DATE, (bro.getDuration() / 86400) * -1);
            if (cStartTime.getTime().before(bro.getStartTime())) {
                cStartTime.setTime(bro.getStartTime());
            }
        }

        // The shared map is built on the first workday expansion and reused by every later one.
        if (dayTypes == null) {
            dayTypes = createDayTypes();
        }

        // The key format must match the keys from createDayTypes. Formatting in the object's zone
        // keeps each key in step with the cursor's own calendar fields.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        sdf.setTimeZone(TimeZone.getTimeZone(bro.getTimezone()));
        List<Date> exceptDays = bro.getExceptDate();
        while (cStartTime.before(cEndTime)) {
            // A deleted or excepted day is skipped before the countdown, so it does not use up
            // the repeat count here. This walker has no overlap test: every matching day from the
            // cursor onward goes to expandInstances together with the range bounds.
            Calendar copyStart = startOfDay(cStartTime);
            if (!isDeleted(cStartTime) && !exceptDays.contains(copyStart.getTime())) {
                int dayOfWeek = cStartTime.get(Calendar.DAY_OF_WEEK);
                String dayName = sdf.format(cStartTime.getTime());

                // Saturday and Sunday become occurrences only when dayTypes maps that date to 2.
                if (dayOfWeek == Calendar.SATURDAY || dayOfWeek == Calendar.SUNDAY) {
                    // dayTypes.get returns an Integer that is unboxed for the comparison; the
                    // containsKey check before it keeps that unboxing away from a missing key.
                    if (dayTypes.containsKey(dayName) && dayTypes.get(dayName) == 2) {
                        if (instanceCount >= 0) {
                            if (instanceCount == 0) break;
                            instanceCount--;
                        }

                        BaseRepeatObject tempBro = (BaseRepeatObject) bro.clone();
                        tempBro.setStartTime((Date) cStartTime.getTime().clone());
                        List<Object> instances = expandInstances(
                                tempBro,
                                rangeStart,
                                rangeEnd,
                                isDone(cStartTime));
                        if (instances == null)
                            return rt;
                        else
                            rt.addAll(instances);
                    }
                } else {
                    // A weekday is an occurrence unless dayTypes maps that date to 1; a date
                    // missing from the map counts as an occurrence.
                    if (!dayTypes.containsKey(dayName) || dayTypes.get(dayName) != 1) {
                        if (instanceCount >= 0) {
                            if (instanceCount == 0) break;
                            instanceCount--;
                        }

                        BaseRepeatObject tempBro = (BaseRepeatObject) bro.clone();
                        tempBro.setStartTime((Date) cStartTime.getTime().clone());
                        List<Object> instances = expandInstances(
                                tempBro,
                                rangeStart,
                                rangeEnd,
                                isDone(cStartTime));
                        if (instances == null)
                            return rt;
                        else
                            rt.addAll(instances);
                    }
                }
            }
            cStartTime.add(Calendar.DATE, 1);
        }

        return rt;
    }

    // 展开每年的重复
    public List<Object> expandYearly(BaseRepeatObject bro,
                                     Date cStart, Date cEnd) {

        // Two modes: month plus day of month, or month plus weekday occurrence. Any other mix of
        // fields yields an empty list.
        List<Object> rt = new ArrayList<>();
        if (bro.isRepeatFinished() || bro.getRepeatFrequency() < 1) {
            return rt;
        }

        Calendar rangeStart = Calendar.getInstance(TimeZone.getTimeZone(bro.getTimezone()));
        rangeStart.setTime(cStart);
        Calendar rangeEnd = Calendar.getInstance(TimeZone.getTimeZone(bro.getTimezone()));
        rangeEnd.setTime(cEnd);

        Calendar cStartTime = Calendar.getInstance(TimeZone.getTimeZone(bro.getTimezone()));
        cStartTime.setTime(bro.getStartTime());
        Calendar cEndTime = Calendar.getInstance(TimeZone.getTimeZone(bro.getTimezone()));
        cEndTime.setTime(cEnd);
        if (bro.getRepeatStopTime() != null) {
            Calendar repeatStopTime = Calendar.getInstance(TimeZone.getTimeZone(bro.getTimezone()));
            repeatStopTime.setTime(bro.getRepeatStopTime());
            if (repeatStopTime.before(cStartTime)) {
                return rt;
            }
            if (repeatStopTime.before(cEndTime)) {
                cEndTime.setTime(repeatStopTime.getTime());
            }
        }

        rangeStart.add(Calendar.SECOND, -1);
        rangeEnd.add(Calendar.DATE, 1);
        rangeEnd.set(Calendar.HOUR_OF_DAY, 0);
        rangeEnd.set(Calendar.MINUTE, 0);
        rangeEnd.set(Calendar.SECOND, 0);
        cEndTime.add(Calendar.DATE, 1);
        cEndTime.set(Calendar.HOUR_OF_DAY, 0);
        cEndTime.set(Calendar.MINUTE, 0);
        cEndTime.set(Calendar.SECOND, 0);

        int instanceCount = -1;
        if (bro.getRepeatCount() > 0) {
            instanceCount = bro.getRepeatCount();
        }

        // 不限次数且频率为1时，从查询起点减去持续天数处开始展开
        if (bro.getRepeatCount() == 0 &&
                cStartTime.before(rangeStart) &&
                bro.getRepeatFrequency() == 1) {
            cStartTime.add(Calendar.DATE, (int) ((cStart.getTime() - bro.getStartTime().getTime()) / 86400000L));
            cStartTime.add(Calendar.DATE, (bro.getDuration() / 86400) * -1);
            if (cStartTime.getTime().before(bro.getStartTime())) {
                cStartTime.setTime(bro.getStartTime());
            }
        }

        // In month-day mode this counts matched occurrences, so each match is one year; in weekday
        // mode it counts year ends passed. Only cycle 0 produces instances.
        int dayCycle = 0;

        // Month-day mode needs both repeatMonth and repeatMonthDay to be non-blank.
        if (bro.getRepeatMonth() != null && !bro.getRepeatMonth().trim().equals("") &&
                bro.getRepeatMonthDay() != null && !bro.getRepeatMonthDay().trim().equals("")) {
            List<Integer> daysOfMonth = parseMonthDays(bro.getRepeatMonthDay());
            // The parsed months are compared with Calendar.MONTH, which is zero-based with January
            // as 0, so stored months match only in that numbering.
            List<Integer> monthInts = parseMonths(bro.getRepeatMonth());

            List<Date> exceptDays = bro.getExceptDate();

            while (cStartTime.before(cEndTime)) {
                int month = cStartTime.get(Calendar.MONTH);
                int dayOfMonth = cStartTime.get(Calendar.DATE);
                // Same count back from the month's end as the monthly walker: the last day gives
                // -1.
                int revDays = dayOfMonth - cStartTime.getActualMaximum(Calendar.DATE) - 1;

                if (monthInts.contains(month) && (daysOfMonth.contains(dayOfMonth) || daysOfMonth.contains(revDays))) {
                    if (dayCycle == 0) {

                        if (instanceCount >= 0) {
                            if (instanceCount == 0) break;
                            instanceCount--;
                        }

                        Calendar copyStart = startOfDay(cStartTime);
                        if (cStartTime.getTimeInMillis() + bro.getDuration() * 1000L > rangeStart.getTimeInMillis() &&
                                cStartTime.before(rangeEnd) && !exceptDays.contains(copyStart.getTime()) && !isDeleted(cStartTime)) {
                            BaseRepeatObject tempBro = (BaseRepeatObject) bro.clone();
                            tempBro.setStartTime((Date) cStartTime.getTime().clone());
                            List<Object> instances = expandInstances(
                                    tempBro,
                                    rangeStart,
                                    rangeEnd,
                                    isDone(cStartTime));
                            if (instances == null)
                                return rt;
                            else
                                rt.addAll(instances);
                        }
                    }
                    // After a match the counter moves and the cursor jumps a whole year, keeping
                    // month and day. With frequency 2 and a match on March 10 2023, 2023 is
                    // processed, 2024 is stepped over, and 2025 is processed.
                    dayCycle++;

                    if (dayCycle == bro.getRepeatFrequency())
                        dayCycle = 0;

                    // Calendar.add on the YEAR field pins the day to the month's last valid day,
                    // so a February 29 cursor becomes February 28 in the next year.
                    cStartTime.add(Calendar.YEAR, 1);
                } else {
                    // Until the first match the cursor moves one day at a time, which lines it up
                    // on the first matching date.
                    cStartTime.add(Calendar.DATE, 1);
                }
            }
        }
        else if (bro.getRepeatMonth() != null && !bro.getRepeatMonth().trim().equals("") &&
                bro.getRepeatDay() != null && !bro.getRepeatDay().trim().equals("")) {
            // Weekday mode limited to the listed months; the cursor moves one day at a time
            // through the whole walk.
            List<WeekDayOccurrence> weekDayOccurrences = parseWeekDayOccurrences(bro.getRepeatDay());
            List<Integer> monthInts = parseMonths(bro.getRepeatMonth());

            List<Date> exceptDays = bro.getExceptDate();

            while (cStartTime.before(cEndTime)) {
                // Only the occurrence counted from the month start is built here, so negative
                // entries from parseWeekDayOccurrences never match in this mode.
                if (monthInts.contains(cStartTime.get(Calendar.MONTH))) {
                    WeekDayOccurrence wot1 = new WeekDayOccurrence();
                    wot1.weekDay = cStartTime.get(Calendar.DAY_OF_WEEK);
                    wot1.occurrence = cStartTime.get(Calendar.DAY_OF_WEEK_IN_MONTH);

                    if (weekDayOccurrences.contains(wot1)) {
                        if (dayCycle == 0) {
                            if (instanceCount >= 0) {
                                if (instanceCount == 0) break;
                                instanceCount--;
                            }

                            Calendar copyStart = startOfDay(cStartTime);
                            if (cStartTime.getTimeInMillis() + bro.getDuration() * 1000L > rangeStart.getTimeInMillis() &&
                                    cStartTime.before(rangeEnd) && !exceptDays.contains(copyStart.getTime()) && !isDeleted(cStartTime)) {
                                BaseRepeatObject tempBro = (BaseRepeatObject) bro.clone();
                                tempBro.setStartTime((Date) cStartTime.getTime().clone());
                                List<Object> instances = expandInstances(
                                        tempBro,
                                        rangeStart,
                                        rangeEnd,
                                        isDone(cStartTime));
                                if (instances == null)
                                    return rt;
                                else
                                    rt.addAll(instances);
                            }
                        }
                    }
                }

                // The counter moves on every December 31, so whole years are active or skipped;
                // the year of the first start is cycle 0.
                if (cStartTime.get(Calendar.DATE) == 31 && cStartTime.get(Calendar.MONTH) == 11) {
                    dayCycle++;

                    if (dayCycle == bro.getRepeatFrequency())
                        dayCycle = 0;
                }

                cStartTime.add(Calendar.DATE, 1);
            }
        }
        else if (bro.getRepeatWeekNumber() != null) {
            bro.getRepeatDay();
        }

        return rt;
    }

    // 展开农历每月的重复
    public List<Object> expandLunarMonthly(BaseRepeatObject bro,
                                           Date cStart, Date cEnd) {

        // rt用来存放展开后的所有对象
        List<Object> rt = new ArrayList<>();
        //重复已结束或重复频率小于1，直接返回
        if (bro.isRepeatFinished() || bro.getRepeatFrequency() < 1) {
            return rt;
        }

        //初始化要操作的日历对象
        Calendar rangeStart = Calendar.getInstance(TimeZone.getTimeZone(bro.getTimezone()));
        rangeStart.setTime(cStart);
        Calendar rangeEnd = Calendar.getInstance(TimeZone.getTimeZone(bro.getTimezone()));
        rangeEnd.setTime(cEnd);

        Calendar cStartTime = Calendar.getInstance(TimeZone.getTimeZone(bro.getTimezone()));
        cStartTime.setTime(bro.getStartTime());
        Calendar cCalc = Calendar.getInstance(TimeZone.getTimeZone(bro.getTimezone()));
        cCalc.setTime(cStart);
        Calendar cEndTime = Calendar.getInstance(TimeZone.getTimeZone(bro.getTimezone()));
        cEndTime.setTime(cEnd);
        // 重复停止时间早于开始时间则直接返回空
        if (bro.getRepeatStopTime() != null) {
            Calendar repeatStopTime = Calendar.getInstance(TimeZone.getTimeZone(bro.getTimezone()));
            repeatStopTime.setTime(bro.getRepeatStopTime());
            if (repeatStopTime.before(cStartTime)) {
                return rt;
            }
            if (repeatStopTime.before(cEndTime)) {
                cEndTime.setTime(repeatStopTime.getTime());
            }
        }

        rangeStart.add(Calendar.SECOND, -1);
        rangeEnd.add(Calendar.DATE, 1);
        rangeEnd.set(Calendar.HOUR_OF_DAY, 0);
        rangeEnd.set(Calendar.MINUTE, 0);
        rangeEnd.set(Calendar.SECOND, 0);
        cEndTime.add(Calendar.DATE, 1);
        cEndTime.set(Calendar.HOUR_OF_DAY, 0);
        cEndTime.set(Calendar.MINUTE, 0);
        cEndTime.set(Calendar.SECOND, 0);

        int instanceCount = -1;
        if (bro.getRepeatCount() > 0) {
            instanceCount = bro.getRepeatCount();
        }

        // Same frequency-1 fast-forward as the other walkers; afterward the cursor steps one day
        // at a time.
        if (bro.getRepeatCount() == 0 &&
                cStartTime.before(rangeStart) &&
                bro.getRepeatFrequency() == 1) {
            cStartTime.add(Calendar.DATE, (int) ((cStart.getTime() - bro.getStartTime().getTime()) / 86400000L));
            cStartTime.add(Calendar.DATE, (bro.getDuration() / 86400) * -1);
            if (cStartTime.getTime().before(bro.getStartTime())) {
                cStartTime.setTime(bro.getStartTime());
            }
        }

        // parseMonthDays splits the string directly, so repeatMonthDay must be non-null here even
        // though it is not checked first.
        List<Integer> daysOfMonth = parseMonthDays(bro.getRepeatMonthDay());
        int dayCycle = 0;

        List<Date> exceptDays = bro.getExceptDate();

        // 逐天前进
        while (cStartTime.before(cEndTime)) {
            // Each cursor date is converted to a LunarDate. The length of its lunar month comes
            // from daysInMonth with the month plus 1, or from leapMonthDays when the date lies in
            // a leap month.
            LunarDate lunarDate = new LunarDate(cStartTime);
            int dayOfMonth = lunarDate.getDay();
            int daysMonth = LunarDate.daysInMonth(lunarDate.getYear(), lunarDate.getMonth() + 1);
            if (lunarDate.isLeapMonth()) {
                daysMonth = LunarDate.leapMonthDays(lunarDate.getYear());
            }
            // Count back from the lunar month's end: day 30 of a 30-day month gives -1, which
            // matches a "-1" entry.
            int revDays = dayOfMonth - daysMonth - 1;

            if (daysOfMonth.contains(dayOfMonth) || daysOfMonth.contains(revDays)) {
                if (dayCycle == 0) {

                    if (instanceCount >= 0) {
                        if (instanceCount == 0) break;
                        instanceCount--;
                    }

                    Calendar copyStart = startOfDay(cStartTime);
                    if (cStartTime.getTimeInMillis() + bro.getDuration() * 1000L > rangeStart.getTimeInMillis() &&
                            cStartTime.before(rangeEnd) && !exceptDays.contains(copyStart.getTime()) && !isDeleted(cStartTime)) {
                        BaseRepeatObject tempBro = (BaseRepeatObject) bro.clone();
                        tempBro.setStartTime((Date) cStartTime.getTime().clone());
                        List<Object> instances = expandInstances(
                                tempBro,
                                rangeStart,
                                rangeEnd,
                                isDone(cStartTime));
                        if (instances == null)
                            return rt;
                        else
                            rt.addAll(instances);
                    }
                }
            }

            // As in the solar monthly walker, the counter moves on the last day of each lunar
            // month, after that day's match test, so a 29-day month without a day 30 still counts.
            if (revDays == -1) {
                dayCycle++;

                //回到初始位置
                if (dayCycle == bro.getRepeatFrequency())
                    dayCycle = 0;
            }

            // One day at a time, so every listed day of every lunar month is tested, whatever
            // the lengths of the months before it.
            cStartTime.add(Calendar.DATE, 1);
        }

        return rt;
    }

    // 展开农历每年的重复
    public List<Object> expandLunarYearly(BaseRepeatObject bro,
                                          Date cStart, Date cEnd) {

        // Only the month plus day-of-month mode is handled; other field mixes return an empty
        // list.
        List<Object> rt = new ArrayList<>();
        if (bro.isRepeatFinished() || bro.getRepeatFrequency() < 1) {
            return rt;
        }

        Calendar rangeStart = Calendar.getInstance(TimeZone.getTimeZone(bro.getTimezone()));
        rangeStart.setTime(cStart);
        Calendar rangeEnd = Calendar.getInstance(TimeZone.getTimeZone(bro.getTimezone()));
        rangeEnd.setTime(cEnd);

        Calendar cStartTime = Calendar.getInstance(TimeZone.getTimeZone(bro.getTimezone()));
        cStartTime.setTime(bro.getStartTime());
        Calendar cCalc = Calendar.getInstance(TimeZone.getTimeZone(bro.getTimezone()));
        cCalc.setTime(cStart);
        Calendar cEndTime = Calendar.getInstance(TimeZone.getTimeZone(bro.getTimezone()));
        cEndTime.setTime(cEnd);
        if (bro.getRepeatStopTime() != null) {
            Calendar repeatStopTime = Calendar.getInstance(TimeZone.getTimeZone(bro.getTimezone()));
            repeatStopTime.setTime(bro.getRepeatStopTime());
            if (repeatStopTime.before(cStartTime)) {
                return rt;
            }
            if (repeatStopTime.before(cEndTime)) {
                cEndTime.setTime(repeatStopTime.getTime());
            }
        }

        rangeStart.add(Calendar.SECOND, -1);
        rangeEnd.add(Calendar.DATE, 1);
        rangeEnd.set(Calendar.HOUR_OF_DAY, 0);
        rangeEnd.set(Calendar.MINUTE, 0);
        rangeEnd.set(Calendar.SECOND, 0);
        cEndTime.add(Calendar.DATE, 1);
        cEndTime.set(Calendar.HOUR_OF_DAY, 0);
        cEndTime.set(Calendar.MINUTE, 0);
        cEndTime.set(Calendar.SECOND, 0);

        int instanceCount = -1;
        if (bro.getRepeatCount() > 0) {
            instanceCount = bro.getRepeatCount();
        }

        if (bro.getRepeatCount() == 0 &&
                cStartTime.before(rangeStart) &&
                bro.getRepeatFrequency() == 1) {
            cStartTime.add(Calendar.DATE, (int) ((cStart.getTime() - bro.getStartTime().getTime()) / 86400000L));
            cStartTime.add(Calendar.DATE, (bro.getDuration() / 86400) * -1);
            if (cStartTime.getTime().before(bro.getStartTime())) {
                cStartTime.setTime(bro.getStartTime());
            }
        }

        // Counts matched occurrences modulo the frequency; only cycle 0 produces instances.
        int dayCycle = 0;

        // Both repeatMonth and repeatMonthDay must be non-blank; the lunar month index from
        // getMonth is compared directly with the parsed month numbers.
        if (bro.getRepeatMonth() != null && !bro.getRepeatMonth().trim().equals("") &&
                bro.getRepeatMonthDay() != null && !bro.getRepeatMonthDay().trim().equals("")) {
            List<Integer> daysOfMonth = parseMonthDays(bro.getRepeatMonthDay());
            List<Integer> monthInts = parseMonths(bro.getRepeatMonth());

            List<Date> exceptDays = bro.getExceptDate();

            // 命中后按到下一次同一农历日期的天数前进，未命中时逐天前进
            int countDays = 1;
            while (cStartTime.before(cEndTime)) {
                LunarDate lunarDate = new LunarDate(cStartTime);
                int dayOfMonth = lunarDate.getDay();
                int month = lunarDate.getMonth();

                // Only forward day numbers match here; the negative counts from the end used by
                // the monthly walker are not computed in this walker.
                if (monthInts.contains(month) && (daysOfMonth.contains(dayOfMonth))) {
                    // 当年闰月即为本月且当前不在闰月时，下一次落在闰月；否则落在下一年
                    if (LunarDate.leapMonth(lunarDate.getYear()) == month + 1 && lunarDate.isLeapMonth() == false) {
                        // When this year's leap month equals month plus 1 and the cursor is not
                        // yet in it, the next step is one regular month length, which moves the
                        // cursor into the leap month.
                        countDays = LunarDate.daysInMonth(lunarDate.getYear(), lunarDate.getMonth() + 1);
                    } else {
                        // Otherwise it sums twelve month lengths starting at the current month and
                        // rolls into the next lunar year after month 12. With getMonth 10, i = 0
                        // and 1 use months 11 and 12 of this year, and i = 2 gives year offset
                        // 13/13 = 1 and month 12%12 + 1 = 1 of next year.
                        countDays = 0;
                        for (int i = 0; i < 12; i++) {
                            // When the cursor is in a leap month, the first term uses the leap
                            // month's length instead of the regular month's.
                            if (i == 0 && lunarDate.isLeapMonth()) {
                                countDays += LunarDate.leapMonthDays(lunarDate.getYear());
                            } else {
                                countDays += LunarDate.daysInMonth(lunarDate.getYear() + (month + 1 + i) / 13, (lunarDate.getMonth() + i) % 12 + 1);
                            }
                        }
                        // Adds this year's leap month when leapMonth returns a value above the
                        // current month number, and the next year's leap month when its value is
                        // below the current month number.
                        if (LunarDate.leapMonth(lunarDate.getYear()) > month + 1) {
                            countDays += LunarDate.leapMonthDays(lunarDate.getYear());
                        }
                        if (LunarDate.leapMonth(lunarDate.getYear() + 1) < month + 1) {
                            countDays += LunarDate.leapMonthDays(lunarDate.getYear() + 1);
                        }
                    }

                    // countDays is worked out before the cycle check, so the cursor moves by the
                    // same jump whether or not this occurrence is emitted.
                    if (dayCycle == 0) {

                        if (instanceCount >= 0) {
                            if (instanceCount == 0) break;
                            instanceCount--;
                        }

                        Calendar copyStart = startOfDay(cStartTime);
                        if (cStartTime.getTimeInMillis() + bro.getDuration() * 1000L > rangeStart.getTimeInMillis() &&
                                cStartTime.before(rangeEnd) && !exceptDays.contains(copyStart.getTime()) && !isDeleted(cStartTime)) {
                            BaseRepeatObject tempBro = (BaseRepeatObject) bro.clone();
                            tempBro.setStartTime((Date) cStartTime.getTime().clone());
                            List<Object> instances = expandInstances(
                                    tempBro,
                                    rangeStart,
                                    rangeEnd,
                                    isDone(cStartTime));
                            if (instances == null)
                                return rt;
                            else
                                rt.addAll(instances);
                        }
                    }
                    dayCycle++;

                    if (dayCycle == bro.getRepeatFrequency()) {
                        dayCycle = 0;
                    }
                } else {
                    // A jump can land on no match, as from 12/30 into a year whose 12th month has
                    // 29 days; from there the cursor goes on one day at a time.
                    countDays = 1;
                }
                // Steps one day at a time until a match, then by the computed jump to the next
                // matching lunar date.
                cStartTime.add(Calendar.DATE, countDays);
            }
        }
        return rt;
    }

    public List<Object> expandOnce(BaseRepeatObject bro,
                                   Date cStart, Date cEnd) {

        // Handles a single non-repeating occurrence. Deleted, done and except days are not
        // checked, and the hook always gets false for isDone.
        List<Object> rt = new ArrayList<>();
        Calendar rangeStart = Calendar.getInstance(TimeZone.getTimeZone(bro.getTimezone()));
        rangeStart.setTime(cStart);
        Calendar rangeEnd = Calendar.getInstance(TimeZone.getTimeZone(bro.getTimezone()));
        rangeEnd.setTime(cEnd);

        Calendar cStartTime = Calendar.getInstance(TimeZone.getTimeZone(bro.getTimezone()));
        cStartTime.setTime(bro.getStartTime());

        rangeStart.add(Calendar.SECOND, -1);
        rangeEnd.set(Calendar.HOUR_OF_DAY, 0);
        rangeEnd.set(Calendar.MINUTE, 0);
        rangeEnd.set(Calendar.SECOND, 0);
        rangeEnd.add(Calendar.DATE, 1);

        // Same overlap test as the walkers: the end after cStart minus one second and the start
        // before the midnight after cEnd's day.
        if (cStartTime.getTimeInMillis() + bro.getDuration() * 1000L > rangeStart.getTimeInMillis() &&
                rangeEnd.after(cStartTime)) {
            // The clone keeps the object's own start time, since only one occurrence exists.
            BaseRepeatObject tempBro = (BaseRepeatObject) bro.clone();
            List<Object> instances = expandInstances(
                    tempBro,
                    rangeStart,
                    rangeEnd,
                    false);
            if (instances != null)
                rt.addAll(instances);
        }
        return rt;
    }

    public static List<Integer> parseMonthDays(String daysString) {
        // Splits on colons into integers. Non-numeric tokens print a stack trace and are dropped,
        // so "3:x:-1" gives [3, -1]; a null string throws NullPointerException at split.
        List<Integer> days = new ArrayList<>();
        List<String> daysStrList = Arrays.asList(daysString.split(":"));
        for (String ds : daysStrList) {
            try {
                days.add(Integer.parseInt(ds));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return days;
    }

    public static List<Integer> parseWeekDays(String daysString) {
        // Only the exact uppercase tokens MON to SUN are understood, each turned into its Calendar
        // day constant; other tokens are logged and dropped, and repeated tokens are kept as
        // duplicates.
        List<Integer> days = new ArrayList<>(7);
        if (daysString == null || daysString.trim().equals("")) {
            return days;
        }
        List<String> dayStrList = Arrays.asList(daysString.split(":"));
        for (String ds : dayStrList) {
            if ("MON".equals(ds)) {
                days.add(Calendar.MONDAY);
            }
            else if ("TUE".equals(ds)) {
                days.add(Calendar.TUESDAY);
            }
            else if ("WED".equals(ds)) {
                days.add(Calendar.WEDNESDAY);
            }
            else if ("THU".equals(ds)) {
                days.add(Calendar.THURSDAY);
            }
            else if ("FRI".equals(ds)) {
                days.add(Calendar.FRIDAY);
            }
            else if ("SAT".equals(ds)) {
                days.add(Calendar.SATURDAY);
            }
            else if ("SUN".equals(ds)) {
                days.add(Calendar.SUNDAY);
            }
            else {
                Log.e("AbsScheduleRepeatExpand", "Wrong week day: " + ds);
            }
        }
        return days;
    }

    protected Calendar startOfDay(Calendar sCal) {
        // Works on a clone so the caller's cursor keeps its time of day; the result is used to
        // compare with except dates.
        Calendar res = (Calendar) sCal.clone();
        res.set(Calendar.HOUR_OF_DAY, 0);
        res.set(Calendar.MINUTE, 0);
        res.set(Calendar.SECOND, 0);
        res.set(Calendar.MILLISECOND, 0);
        return res;
    }

    public static List<WeekDayOccurrence> parseWeekDayOccurrences(String daysString) {
        // Each colon-separated token is an optional signed number followed by a three-letter
        // weekday: "2MON" gives occurrence 2 on Monday, and "-1FRI" gives occurrence -1 on Friday.
        // An empty token between two colons throws at charAt(0).
        List<WeekDayOccurrence> res = new ArrayList<>(7);
        if (daysString == null || daysString.trim().equals("")) {
            return res;
        }
        List<String> wdoStrList = Arrays.asList(daysString.split(":"));
        for (String wdo : wdoStrList) {
            WeekDayOccurrence wdoo = new WeekDayOccurrence();
            // A token starting with a digit or a minus sign is split so that its last three
            // characters are the day and the rest is parsed as the occurrence; a non-numeric
            // prefix throws NumberFormatException.
            if (wdo.charAt(0) == '-' || (wdo.charAt(0) >= '0' && wdo.charAt(0) <= '9')) {
                wdoo.occurrence = Integer.parseInt(wdo.substring(0, wdo.length() - 3));
                wdo = wdo.substring(wdo.length() - 3);
            }
            else {
                wdoo.occurrence = 0;
            }

            if ("MON".equals(wdo)) {
                wdoo.weekDay = Calendar.MONDAY;
            }
            else if ("TUE".equals(wdo)) {
                wdoo.weekDay = Calendar.TUESDAY;
            }
            else if ("WED".equals(wdo)) {
                wdoo.weekDay = Calendar.WEDNESDAY;
            }
            else if ("THU".equals(wdo)) {
                wdoo.weekDay = Calendar.THURSDAY;
            }
            else if ("FRI".equals(wdo)) {
                wdoo.weekDay = Calendar.FRIDAY;
            }
            else if ("SAT".equals(wdo)) {
                wdoo.weekDay = Calendar.SATURDAY;
            }
            else if ("SUN".equals(wdo)) {
                wdoo.weekDay = Calendar.SUNDAY;
            }
            else {
                Log.e("AbsScheduleRepeatExpand", "Wrong week day: " + wdo);
            }

            // A bare weekday expands into copies with occurrences 0 through 5. This covers every
            // DAY_OF_WEEK_IN_MONTH value from 1 to 5, so the day matches in any week of the month.
            if (wdoo.occurrence == 0) {
                for (int i = 0; i < 6; i++) {
                    WeekDayOccurrence copy = wdoo.clone();
                    copy.occurrence = i;
                    res.add(copy);
                }
            }
            else {
                res.add(wdoo);
            }
        }
        return res;
    }

    private void loadDeleteDays(Schedule schedule) {
        // Delete entries are day offsets from the schedule's start date in its zone: a start of
        // 2023-01-30 with offset 3 gives 2023-02-02, stored as 20230202. getExtend must be
        // non-null.
        deleteDays.clear();
        for (int day : schedule.getExtend().getDelete()) {
            Calendar cal = Calendar.getInstance(TimeZone.getTimeZone(schedule.getTimezone()));
            cal.setTime(schedule.getStartTime());
            cal.add(Calendar.DATE, day);
            // This encoding must stay identical to the ones in isDeleted, loadDoneDays and isDone,
            // or lookups stop matching.
            int theDay = cal.get(Calendar.YEAR) * 10000 + (cal.get(Calendar.MONTH) + 1) * 100 + cal.get(Calendar.DATE);
            deleteDays.add(theDay);
        }
    }

    public static List<Integer> parseMonths(String monthString) {
        // Same parsing as parseMonthDays: colon-separated integers, with bad tokens printed and
        // dropped.
        List<Integer> days = new ArrayList<>();
        List<String> monthStrList = Arrays.asList(monthString.split(":"));
        for (String ds : monthStrList) {
            try {
                days.add(Integer.parseInt(ds));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return days;
    }
    private boolean isDeleted(Calendar cStartTime) {
        // Encodes the cursor's date in the cursor's own zone; the walkers build the cursor in the
        // schedule's zone, which is the zone loadDeleteDays used, so the keys line up.
        int theDay = cStartTime.get(Calendar.YEAR) * 10000 + (cStartTime.get(Calendar.MONTH) + 1) * 100 + cStartTime.get(Calendar.DATE);
        return deleteDays.contains(theDay);
    }

    private void loadDoneDays(Schedule schedule) {
        // Same offset-to-date encoding as loadDeleteDays, filling doneDays from the schedule's
        // done offsets.
        doneDays.clear();
        for (int day : schedule.getExtend().getDone()) {
            Calendar cal = Calendar.getInstance(TimeZone.getTimeZone(schedule.getTimezone()));
            cal.setTime(schedule.getStartTime());
            cal.add(Calendar.DATE, day);
            int theDay = cal.get(Calendar.YEAR) * 10000 + (cal.get(Calendar.MONTH) + 1) * 100 + cal.get(Calendar.DATE);
            doneDays.add(theDay);
        }
    }

    protected boolean isDone(Calendar cStartTime) {
        // Looked up for each emitted occurrence and passed to expandInstances as the done flag.
        int theDay = cStartTime.get(Calendar.YEAR) * 10000 + (cStartTime.get(Calendar.MONTH) + 1) * 100 + cStartTime.get(Calendar.DATE);
        return doneDays.contains(theDay);
    }
}
