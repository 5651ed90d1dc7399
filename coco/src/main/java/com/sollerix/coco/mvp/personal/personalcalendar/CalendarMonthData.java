/*
 * Bundles a calendar with per-day flag arrays, label arrays, holiday statuses and two DayInfo
 * overlay maps, all fixed by the constructor. It also defines DayInfo, the overlay entry that
 * CalendarDataHolder's maps hold too. There are no setters, so after construction the fields are
 * only read. Arrays and maps are kept by reference, so whoever built the object can still change
 * their contents.
 */
package com.sollerix.coco.mvp.personal.personalcalendar;

import android.graphics.Bitmap;

import java.util.Calendar;
import java.util.TreeMap;

public class CalendarMonthData {
    private boolean[] pendingDays;
    private boolean[] scheduledDays;
    private boolean[] todayMarks;
    private boolean[] specialDays;
    private String[] anniversaryTitles;
    private Calendar calendar;
    private boolean[] birthdayDays;
    private boolean[] localDays;
    private int[] holidayStatuses;
    private TreeMap<Integer, CalendarMonthData.DayInfo> iconOverlays;
    private String[] dayLabels;
    private TreeMap<Integer, CalendarMonthData.DayInfo> promoOverlays;


    /**
     * Arguments are bound by position and six of them are boolean[], so swapping two of those
     * compiles without error but mixes up the day flags.
     */
    public CalendarMonthData(Calendar calendar, boolean[] pendingDays, boolean[] scheduledDays, boolean[] todayMarks, boolean[] specialDays, String[] anniversaryTitles, boolean[] birthdayDays, boolean[] localDays, int[] holidayStatuses, TreeMap<Integer, CalendarMonthData.DayInfo> iconOverlays, String[] dayLabels, TreeMap<Integer, CalendarMonthData.DayInfo> promoOverlays) {
        this.calendar = calendar;
        this.pendingDays = pendingDays;
        this.scheduledDays = scheduledDays;
        this.todayMarks = todayMarks;
        this.specialDays = specialDays;
        this.anniversaryTitles = anniversaryTitles;
        this.birthdayDays = birthdayDays;
        this.localDays = localDays;
        this.holidayStatuses = holidayStatuses;
        this.iconOverlays = iconOverlays;
        this.dayLabels = dayLabels;
        this.promoOverlays = promoOverlays;
    }

    public boolean[] getSpecialDays() {
        return specialDays;
    }

    public String[] getAnniversaryTitles() {
        return anniversaryTitles;
    }

    public boolean[] getTodayMarks() {
        return todayMarks;
    }

    public boolean[] getPendingDays() {
        return pendingDays;
    }

    public boolean[] getScheduledDays() {
        return scheduledDays;
    }


    /**
     * One overlay entry holding an index, up to three bitmaps and a text. It is static, so it is
     * built without a CalendarMonthData instance. The constructor checks nothing, so any bitmap or
     * the text may be null.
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
