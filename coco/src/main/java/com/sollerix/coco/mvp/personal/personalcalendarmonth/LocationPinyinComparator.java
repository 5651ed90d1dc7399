/*
 * Orders event records by the pinyin form of their location, so locations written in Chinese
 * characters sort by romanized spelling.
 */
package com.sollerix.coco.mvp.personal.personalcalendarmonth;

import app.event.model.EventRecord;

import com.sollerix.android.calendar365.calendar.util.PinyinUtils;

import java.util.Comparator;

class LocationPinyinComparator implements Comparator<EventRecord> {
    final CalendarMonthDataLoader loader;

    LocationPinyinComparator(CalendarMonthDataLoader loader) {
        this.loader = loader;
    }

    @Override
    public int compare(EventRecord o1, EventRecord o2) {
        // The pinyin strings are compared with String.compareTo, which orders them by character
        // code, so uppercase sorts before lowercase.
        return PinyinUtils.toPinyin(o1.getLocation()).compareTo(PinyinUtils.toPinyin(o2.getLocation()));
    }
}
