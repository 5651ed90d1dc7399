package com.sollerix.coco.InfoList;

import app.event.model.EventRecord;
import birthday.alarm.NextBirthdayCalculator;
import com.sollerix.android.calendar365.calendar.util.PinyinUtils;

import java.util.Calendar;
import java.util.Comparator;

/**
 * Orders records by days until the next birthday, soonest first. Records with an equal day count
 * are then ordered by the sort key of their location.
 */
class DateOffsetComparatorAlt implements Comparator<EventRecord> {
    Calendar today;

    DateOffsetComparatorAlt(Calendar calendar) {
        this.today = calendar;
    }

    @Override
    public int compare(EventRecord eventRecord, EventRecord eventRecord1) {
        // Each comparison builds two fresh calculators against the same reference day, which keeps
        // the ordering consistent during a sort.
        int i = new NextBirthdayCalculator(this.today, eventRecord).daysUntilBirthday();
        int j = new NextBirthdayCalculator(this.today, eventRecord1).daysUntilBirthday();
        if(i == j)
            return PinyinUtils.toPinyin(eventRecord.getLocation()).compareTo(PinyinUtils.toPinyin(eventRecord1.getLocation()));
        else
            return i - j;
    }
}
