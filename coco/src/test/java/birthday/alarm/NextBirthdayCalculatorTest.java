package birthday.alarm;

import static org.junit.Assert.assertEquals;


import app.event.model.EventRecord;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

/** Birthdays: days left until the next solar or lunar birthday, as the alarms and lists count them. */
@RunWith(RobolectricTestRunner.class)
public class NextBirthdayCalculatorTest {

    /** A birthday packed the way DateTextHelper and BirthdayDao pack it (month 0-based, year 0 = unknown). */
    private static EventRecord birthday(String status, int year, int month0, int day) {
        EventRecord e = new EventRecord();
        e.setStatus(status);
        e.setAlertMinutes(year);
        e.setAttendance(month0);
        e.setFlags(day);
        e.setPriority(year > 0 ? 0 : 1);
        return e;
    }

    private static int daysFrom(int y, int m1, int d, EventRecord e) {
        Calendar start = Calendar.getInstance();
        start.clear();
        start.set(y, m1 - 1, d, 9, 0, 0);
        return new NextBirthdayCalculator(start, e).daysUntilBirthday();
    }

    @Test
    public void solarBirthdayThisYearOrNext() {
        EventRecord e = birthday("S", 1990, Calendar.MAY, 20);
        assertEquals(10, daysFrom(2025, 5, 10, e));
        assertEquals(0, daysFrom(2025, 5, 20, e));
        assertEquals(364, daysFrom(2025, 5, 21, e));
    }

    @Test
    public void lunarBirthdaysAcrossYearEndLeapMonthAndDayThirty() {
        // 正月初一 seen from 腊月廿一 of the old year: next Spring Festival, 2025-01-29.
        assertEquals(9, daysFrom(2025, 1, 20, birthday("L", 1980, 0, 1)));
        // 二月初十 (2023-03-01) has passed, but 2023 repeats the month: 闰二月初十 is 2023-03-31.
        assertEquals(21, daysFrom(2023, 3, 10, birthday("L", 1980, 1, 10)));
        // 腊月三十 exists in lunar 2023 (2024-02-09).
        assertEquals(20, daysFrom(2024, 1, 20, birthday("L", 1980, 11, 30)));
    }

    @Test
    public void februaryTwentyNinthWaitsForALeapYear() {
        assertEquals(1095, daysFrom(2025, 3, 1, birthday("S", 1996, Calendar.FEBRUARY, 29)));
        assertEquals(5, daysFrom(2024, 2, 24, birthday("S", 1996, Calendar.FEBRUARY, 29)));
        // Born 2000, or the year left out (0): still 29 Feb, not 1 March.
        assertEquals(1095, daysFrom(2025, 3, 1, birthday("S", 2000, Calendar.FEBRUARY, 29)));
        assertEquals(1095, daysFrom(2025, 3, 1, birthday("S", 0, Calendar.FEBRUARY, 29)));
    }
}
