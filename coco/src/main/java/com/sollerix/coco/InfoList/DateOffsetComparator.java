package com.sollerix.coco.InfoList;

import app.event.model.EventRecord;
import birthday.alarm.NextBirthdayCalculator;
import com.sollerix.android.calendar365.calendar.util.PinyinUtils;

import java.util.Calendar;
import java.util.Comparator;

/**
 * Orders records by days until the next birthday from the given day, soonest first. Ties are
 * broken by the sort key of each record's location.
 */
class DateOffsetComparator implements Comparator<EventRecord> {
    Calendar today;

    DateOffsetComparator(Calendar calendar) {
        this.today = calendar;
    }

    @Override
    public int compare(EventRecord eventRecord, EventRecord eventRecord1) {
        // A new calculator is built for every comparison, so sorting n records computes 2·n·log n
        // day counts. Both count against the same reference day, which keeps the ordering
        // consistent during a sort.
        int i = new NextBirthdayCalculator(this.today, eventRecord).daysUntilBirthday();
        int j = new NextBirthdayCalculator(this.today, eventRecord1).daysUntilBirthday();
        if(i == j)
            return PinyinUtils.toPinyin(eventRecord.getLocation()).compareTo(PinyinUtils.toPinyin(eventRecord1.getLocation()));
        else
            return i - j;
    }
}
