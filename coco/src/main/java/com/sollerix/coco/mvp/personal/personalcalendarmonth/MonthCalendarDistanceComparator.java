/*
 * Orders event records by how many days remain until each one's next birthday, counted from a
 * fixed reference calendar. Records with equal distance are ordered by the pinyin form of their
 * location.
 */
package com.sollerix.coco.mvp.personal.personalcalendarmonth;

import app.event.model.EventRecord;
import birthday.alarm.NextBirthdayCalculator;

import com.sollerix.android.calendar365.calendar.util.PinyinUtils;

import java.util.Calendar;
import java.util.Comparator;

class MonthCalendarDistanceComparator implements Comparator<EventRecord> {
    final CalendarMonthDataLoader loader;
    final Calendar calendar;

    MonthCalendarDistanceComparator(CalendarMonthDataLoader loader, Calendar calendar) {
        this.loader = loader;
        this.calendar = calendar;
    }

    @Override
    public int compare(EventRecord lhs, EventRecord rhs) {
        // Each call builds two new calculators from the same reference calendar, so a sort repeats
        // this work for every pair it compares.
        NextBirthdayCalculator c1 = new NextBirthdayCalculator(calendar, lhs);
        NextBirthdayCalculator c2 = new NextBirthdayCalculator(calendar, rhs);
        int dis1 = c1.daysUntilBirthday();
        int dis2 = c2.daysUntilBirthday();
        // Equal distances fall back to the same pinyin location order used by the location
        // comparator.
        if (dis1 == dis2) {
            return PinyinUtils.toPinyin(lhs.getLocation()).compareTo(PinyinUtils.toPinyin(rhs.getLocation()));
        } else {
            // Nearer birthdays sort first. With dis1 = 3 and dis2 = 10 the result is -7, so lhs
            // comes before rhs.
            return dis1 - dis2;
        }
    }
}
