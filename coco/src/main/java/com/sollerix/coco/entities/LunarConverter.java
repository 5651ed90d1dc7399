package com.sollerix.coco.entities;

import android.icu.util.ChineseCalendar;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Solar and lunar dates, both as {year, 1-based month, day}. A lunar month above 12 names the leap
 * month of month - 12 (the form the date wheels pass).
 */
public class LunarConverter {

    /** Solar date to lunar: {lunar year, month 1-12, day, 1 if the month is a leap month else 0}. */
    public static int[] convert(int year, int month1, int day) {
        GregorianCalendar solar = new GregorianCalendar(year, month1 - 1, day, 12, 0, 0);
        ChineseCalendar cc = new ChineseCalendar();
        cc.setTimeInMillis(solar.getTimeInMillis());
        return new int[]{
                cc.get(ChineseCalendar.EXTENDED_YEAR) - LunarDate.EXTENDED_YEAR_OFFSET,
                cc.get(ChineseCalendar.MONTH) + 1,
                cc.get(ChineseCalendar.DAY_OF_MONTH),
                cc.get(ChineseCalendar.IS_LEAP_MONTH)};
    }

    public static int[] lunarToSolar(int lunarYear, int month, int day) {
        if (month > 12) {
            return lunarToSolar(lunarYear, month - 12, day, true);
        }
        return lunarToSolar(lunarYear, month, day, false);
    }

    public static int[] lunarToSolar(int lunarYear, int month1, int day, boolean leapMonth) {
        ChineseCalendar cc = new ChineseCalendar();
        cc.clear();
        cc.set(ChineseCalendar.EXTENDED_YEAR, lunarYear + LunarDate.EXTENDED_YEAR_OFFSET);
        cc.set(ChineseCalendar.MONTH, month1 - 1);
        cc.set(ChineseCalendar.IS_LEAP_MONTH, leapMonth ? 1 : 0);
        cc.set(ChineseCalendar.DAY_OF_MONTH, day);
        cc.set(ChineseCalendar.HOUR_OF_DAY, 12);
        Calendar solar = Calendar.getInstance();
        solar.setTimeInMillis(cc.getTimeInMillis());
        return new int[]{solar.get(Calendar.YEAR), solar.get(Calendar.MONTH) + 1, solar.get(Calendar.DAY_OF_MONTH)};
    }
}
