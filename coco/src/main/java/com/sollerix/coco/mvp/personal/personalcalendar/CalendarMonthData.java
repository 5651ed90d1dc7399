package com.sollerix.coco.mvp.personal.personalcalendar;

import android.graphics.Bitmap;

import java.util.Calendar;
import java.util.TreeMap;

/**
 * Immutable snapshot of one month's display data. The arrays and maps are stored by reference, not
 * copied, so the caller must not change them afterwards.
 */
public class CalendarMonthData {
    private boolean[] currentMonthFlags;
    private boolean[] lunarFlags;
    private boolean[] festivalFlags;
    private boolean[] weekHolidayFlags;
    private String[] weekNames;
    private Calendar calendar;
    private boolean[] holidayFlags;
    private boolean[] workdayFlags;
    private int[] counts;
    /**
     * Two maps keyed by Integer; the shown code does not say whether the key matches
     * DayInfo.index.
     */
    private TreeMap<Integer, CalendarMonthData.DayInfo> dayInfoMapA;
    private String[] texts;
    private TreeMap<Integer, CalendarMonthData.DayInfo> dayInfoMapB;


    public CalendarMonthData(Calendar calendar, boolean[] currentMonthFlags, boolean[] lunarFlags, boolean[] festivalFlags, boolean[] weekHolidayFlags, String[] weekNames, boolean[] holidayFlags, boolean[] workdayFlags, int[] counts, TreeMap<Integer, CalendarMonthData.DayInfo> dayInfoMapA, String[] texts, TreeMap<Integer, CalendarMonthData.DayInfo> dayInfoMapB) {
        this.calendar = calendar;
        this.currentMonthFlags = currentMonthFlags;
        this.lunarFlags = lunarFlags;
        this.festivalFlags = festivalFlags;
        this.weekHolidayFlags = weekHolidayFlags;
        this.weekNames = weekNames;
        this.holidayFlags = holidayFlags;
        this.workdayFlags = workdayFlags;
        this.counts = counts;
        this.dayInfoMapA = dayInfoMapA;
        this.texts = texts;
        this.dayInfoMapB = dayInfoMapB;
    }

    public boolean[] getWeekHolidayFlags() {
        return weekHolidayFlags;
    }

    public String[] getWeekNames() {
        return weekNames;
    }

    public boolean[] getFestivalFlags() {
        return festivalFlags;
    }

    public boolean[] getCurrentMonthFlags() {
        return currentMonthFlags;
    }

    public boolean[] getLunarFlags() {
        return lunarFlags;
    }


    /**
     * Per-cell decoration: up to three bitmaps and a text, any of which may be null.
     */
    public static class DayInfo {
        private int index;
        private Bitmap bitmap;
        private Bitmap bitmapSecond;
        private Bitmap bitmapThird;
        private String text;

        public DayInfo(int index, Bitmap bitmap,Bitmap bitmapSecond, Bitmap bitmapThird,String text) {
            this.index = index;
            this.bitmap = bitmap;
            this.text = text;
            this.bitmapSecond = bitmapSecond;
            this.bitmapThird = bitmapThird;
        }

        public Bitmap getBitmap() {
            return bitmap;
        }

        public int getIndex() {
            return index;
        }

        public Bitmap getBitmapSecond() {
            return bitmapSecond;
        }

        public Bitmap getBitmapThird() {
            return bitmapThird;
        }

        public String getText() {
            return text;
        }
    }

}
