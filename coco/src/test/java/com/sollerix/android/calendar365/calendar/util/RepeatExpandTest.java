package com.sollerix.android.calendar365.calendar.util;

import static org.junit.Assert.assertEquals;

import com.sollerix.android.calendar365.calendar.BaseRepeatObject;
import com.sollerix.android.calendar365.calendar.Schedule;
import com.sollerix.android.calendar365.calendar.ScheduleExcept;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Repeating schedules expand to their occurrences, one rule per walker, as the views' expander runs them. */
@RunWith(RobolectricTestRunner.class)
public class RepeatExpandTest {
    private static final String ZONE = "Asia/Shanghai";

    private static Date day(int y, int m, int d) {
        Calendar c = Calendar.getInstance(TimeZone.getTimeZone(ZONE));
        c.clear();
        c.set(y, m - 1, d, 10, 0);
        return c.getTime();
    }

    private static Schedule repeating(int type, Date start) {
        Schedule s = new Schedule();
        s.setTitle("r");
        s.setTimezone(ZONE);
        s.setStartTime(start);
        s.setDuration(3600);
        s.setRepeatType(type);
        s.setRepeatFrequency(1);
        return s;
    }

    /** Takes one day, at its midnight, out of the schedule. */
    private static void except(Schedule s, int y, int m, int d) {
        Calendar c = Calendar.getInstance(TimeZone.getTimeZone(ZONE));
        c.clear();
        c.set(y, m - 1, d);
        ScheduleExcept e = new ScheduleExcept();
        e.setExceptDate(c.getTime());
        s.setExcept(Arrays.asList(e));
    }

    /** Days (yyyy-MM-dd) of the occurrences between two dates. */
    private static List<String> days(Schedule s, Date from, Date to) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
        f.setTimeZone(TimeZone.getTimeZone(ZONE));
        List<String> out = new ArrayList<>();
        for (Schedule o : new PerDayRepeatExpander().expandSchedules(Arrays.asList(s), from, to)) out.add(f.format(o.getStartTime()));
        return out;
    }

    @Test
    public void everyOtherDayAndAStopAfterThreeTimes() {
        Schedule s = repeating(BaseRepeatObject.REPEAT_SOLAR_BY_DAY, day(2026, 3, 1));
        s.setRepeatFrequency(2);
        assertEquals(Arrays.asList("2026-03-01", "2026-03-03", "2026-03-05", "2026-03-07"), days(s, day(2026, 2, 28), day(2026, 3, 8)));
        s.setRepeatFrequency(1);
        s.setRepeatCount(3);
        assertEquals(Arrays.asList("2026-03-01", "2026-03-02", "2026-03-03"), days(s, day(2026, 2, 28), day(2026, 3, 8)));
    }

    @Test
    public void dailyKeepsItsLocalTimeAcrossADaylightSavingChange() {
        TimeZone ny = TimeZone.getTimeZone("America/New_York");
        Calendar c = Calendar.getInstance(ny);
        c.clear();
        c.set(2026, 0, 5, 9, 0); // 09:00 standard time
        Schedule s = repeating(BaseRepeatObject.REPEAT_SOLAR_BY_DAY, c.getTime());
        s.setTimezone(ny.getID());
        c.set(2026, 2, 20, 0, 0); // summer time from March 8
        Date from = c.getTime();
        c.set(2026, 2, 21, 23, 0);
        SimpleDateFormat f = new SimpleDateFormat("MM-dd HH:mm");
        f.setTimeZone(ny);
        List<String> out = new ArrayList<>();
        for (Schedule o : new PerDayRepeatExpander().expandSchedules(Arrays.asList(s), from, c.getTime())) out.add(f.format(o.getStartTime()));
        assertEquals(Arrays.asList("03-20 09:00", "03-21 09:00"), out);
    }

    @Test
    public void weeklyOnTheChosenWeekdays() {
        Schedule s = repeating(BaseRepeatObject.REPEAT_SOLAR_BY_WEEK, day(2026, 3, 2)); // a Monday
        s.setRepeatDay("MON:WED");
        assertEquals(Arrays.asList("2026-03-02", "2026-03-04", "2026-03-09", "2026-03-11"), days(s, day(2026, 3, 1), day(2026, 3, 15)));
    }

    @Test
    public void monthlyOnADayAndOnTheLastDay() {
        Schedule s = repeating(BaseRepeatObject.REPEAT_SOLAR_BY_MONTH, day(2026, 1, 15));
        s.setRepeatMonthDay("15");
        assertEquals(Arrays.asList("2026-01-15", "2026-02-15", "2026-03-15"), days(s, day(2026, 1, 1), day(2026, 3, 31)));
        s.setRepeatMonthDay("-1"); // counted from the month's end
        s.setStartTime(day(2026, 1, 31));
        assertEquals(Arrays.asList("2026-01-31", "2026-02-28", "2026-03-31"), days(s, day(2026, 1, 1), day(2026, 4, 1)));
    }

    @Test
    public void everyOtherMonthAndYearFromTheFirst() {
        Schedule s = repeating(BaseRepeatObject.REPEAT_SOLAR_BY_MONTH, day(2026, 1, 15));
        s.setRepeatFrequency(2);
        s.setRepeatMonthDay("1:15");
        assertEquals(Arrays.asList("2026-01-15", "2026-03-01", "2026-03-15", "2026-05-01", "2026-05-15"), days(s, day(2026, 1, 1), day(2026, 5, 31)));
        Schedule y = repeating(BaseRepeatObject.REPEAT_SOLAR_BY_YEAR, day(2024, 1, 1)); // a Monday
        y.setRepeatFrequency(2);
        y.setRepeatMonth("0");
        y.setRepeatDay("1MON");
        assertEquals(Arrays.asList("2024-01-01", "2026-01-05"), days(y, day(2024, 1, 1), day(2027, 12, 31)));
    }

    @Test
    public void weekdayAndWorkdayRulesSkipTheirExceptDates() {
        Schedule monthly = repeating(BaseRepeatObject.REPEAT_SOLAR_BY_MONTH, day(2026, 1, 12)); // the 2nd Monday
        monthly.setRepeatDay("2MON");
        except(monthly, 2026, 2, 9);
        assertEquals(Arrays.asList("2026-01-12", "2026-03-09"), days(monthly, day(2026, 1, 1), day(2026, 3, 31)));
        Schedule yearly = repeating(BaseRepeatObject.REPEAT_SOLAR_BY_YEAR, day(2024, 1, 1)); // a Monday
        yearly.setRepeatMonth("0");
        yearly.setRepeatDay("1MON");
        except(yearly, 2025, 1, 6);
        assertEquals(Arrays.asList("2024-01-01", "2026-01-05"), days(yearly, day(2024, 1, 1), day(2026, 12, 31)));
        Schedule workdays = repeating(BaseRepeatObject.REPEAT_WORKDAY, day(2026, 3, 2)); // a Monday
        except(workdays, 2026, 3, 4);
        assertEquals(Arrays.asList("2026-03-02", "2026-03-03", "2026-03-05", "2026-03-06"), days(workdays, day(2026, 3, 1), day(2026, 3, 7)));
    }

    @Test
    public void yearlyAcrossYearSlices() {
        Schedule s = repeating(BaseRepeatObject.REPEAT_SOLAR_BY_YEAR, day(2020, 5, 20));
        s.setRepeatMonth("4"); // months count from 0
        s.setRepeatMonthDay("20");
        assertEquals(Arrays.asList("2026-05-20", "2027-05-20", "2028-05-20"), days(s, day(2026, 1, 1), day(2028, 12, 31)));
    }

    @Test
    public void lunarMonthlyAndYearly() {
        Schedule monthly = repeating(BaseRepeatObject.REPEAT_LUNAR_BY_MONTH, day(2025, 12, 4)); // lunar 10/15
        monthly.setRepeatMonthDay("15");
        // lunar 11/15, 12/15 and the Lantern Festival (1/15)
        assertEquals(Arrays.asList("2026-01-03", "2026-02-02", "2026-03-03"), days(monthly, day(2026, 1, 1), day(2026, 3, 31)));

        Schedule midAutumn = repeating(BaseRepeatObject.REPEAT_LUNAR_BY_YEAR, day(2025, 10, 6)); // lunar 8/15
        midAutumn.setRepeatMonth("7");
        midAutumn.setRepeatMonthDay("15");
        assertEquals(Arrays.asList("2026-09-25", "2027-09-15"), days(midAutumn, day(2026, 1, 1), day(2027, 12, 31)));
    }

    @Test
    public void lunarMonthlyOnDayThirtyAndOnSeveralDays() {
        Schedule thirtieth = repeating(BaseRepeatObject.REPEAT_LUNAR_BY_MONTH, day(2025, 11, 19)); // lunar 9/30
        thirtieth.setRepeatMonthDay("30");
        // lunar 11/30, 1/30 and 3/30; months 12 and 2 have 29 days
        assertEquals(Arrays.asList("2026-01-18", "2026-03-18", "2026-05-16"), days(thirtieth, day(2026, 1, 1), day(2026, 5, 31)));

        Schedule everyOther = repeating(BaseRepeatObject.REPEAT_LUNAR_BY_MONTH, day(2025, 12, 4)); // lunar 10/15
        everyOther.setRepeatFrequency(2);
        everyOther.setRepeatMonthDay("1:15");
        // lunar 10/15, then 12/1, 12/15, 2/1 and 2/15
        assertEquals(Arrays.asList("2025-12-04", "2026-01-19", "2026-02-02", "2026-03-19", "2026-04-02"), days(everyOther, day(2025, 12, 1), day(2026, 4, 30)));
    }

    @Test
    public void lunarYearlyOnDayThirtyThreeTimes() {
        Schedule eve = repeating(BaseRepeatObject.REPEAT_LUNAR_BY_YEAR, day(2024, 2, 9)); // lunar 12/30
        eve.setRepeatMonth("11");
        eve.setRepeatMonthDay("30");
        eve.setRepeatCount(3);
        // the 12th months of the next two lunar years have 29 days
        assertEquals(Arrays.asList("2024-02-09", "2027-02-06"), days(eve, day(2024, 1, 1), day(2027, 12, 31)));
    }
}
