package com.sollerix.coco.entities;

import android.icu.util.ChineseCalendar;

import java.util.Calendar;
import java.util.Date;

/**
 * A day of the Chinese lunar calendar, converted from a solar date. The year is the solar year
 * in which the lunar year begins, the month is 0-based (0 is 正月) and the day 1-based; a leap
 * month carries the number of the month it follows. The conversion is ICU's ChineseCalendar.
 */
public class LunarDate {
    /** ChineseCalendar's extended year of the lunar year that begins in solar year 0. */
    static final int EXTENDED_YEAR_OFFSET = 2637;

    private static final String[] MONTH_NAMES = {"正", "二", "三", "四", "五", "六", "七", "八", "九", "十", "冬", "腊"};
    private static final String[] NUMBERS = {"一", "二", "三", "四", "五", "六", "七", "八", "九", "十"};
    private static final String[] DAY_PREFIX = {"初", "十", "廿", "三"};
    private static final String[] STEMS = {"甲", "乙", "丙", "丁", "戊", "己", "庚", "辛", "壬", "癸"};
    private static final String[] BRANCHES = {"子", "丑", "寅", "卯", "辰", "巳", "午", "未", "申", "酉", "戌", "亥"};

    private int year;
    private int month;
    private int day;
    private boolean leap;

    public LunarDate(Calendar calendar) {
        updateFrom(calendar);
    }

    public LunarDate(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        updateFrom(calendar);
    }

    /** Converts the solar date of the given calendar into this object. */
    public void updateFrom(Calendar calendar) {
        int[] lunar = LunarConverter.convert(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.DAY_OF_MONTH));
        year = lunar[0];
        month = lunar[1] - 1;
        day = lunar[2];
        leap = lunar[3] == 1;
    }

    public int getYear() {
        return year;
    }

    public int getLunarYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getLunarMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    public int getLunarDay() {
        return day;
    }

    /** The day of the month, which decides the cell label (1 shows the month's name). */
    public int getType() {
        return day;
    }

    public boolean isLeap() {
        return leap;
    }

    public boolean isLeapMonth() {
        return leap;
    }

    public boolean getLeapMonth() {
        return leap;
    }

    /** The month's name, e.g. 正月; a leap month's 闰 is left to the caller. */
    @Override
    public String toString() {
        return getMonthName(month + 1, false);
    }

    /** Month and day, e.g. 闰四月初八. */
    public String getLunarDateText() {
        return getMonthName(month + 1, leap) + getDayName(day);
    }

    public String getLunarMonthDay() {
        return getLunarDateText();
    }

    public String getLunarText() {
        return getLunarDateText();
    }

    public String getDisplayText() {
        return getLunarDateText();
    }

    public String getLunarDayText() {
        return getLunarDateText();
    }

    /** Stem-branch year before month and day, e.g. 甲辰年正月初一. */
    public String getLunarDetail() {
        int index = ((year - 4) % 60 + 60) % 60;
        return STEMS[index % 10] + BRANCHES[index % 12] + "年" + getLunarDateText();
    }

    // ---- month and year tables ----

    private static ChineseCalendar monthStart(int lunarYear, int month1, boolean leapMonth) {
        ChineseCalendar cc = new ChineseCalendar();
        cc.clear();
        cc.set(ChineseCalendar.EXTENDED_YEAR, lunarYear + EXTENDED_YEAR_OFFSET);
        cc.set(ChineseCalendar.MONTH, month1 - 1);
        cc.set(ChineseCalendar.IS_LEAP_MONTH, leapMonth ? 1 : 0);
        cc.set(ChineseCalendar.DAY_OF_MONTH, 1);
        cc.getTimeInMillis();
        return cc;
    }

    /** The month (1-12) that a leap month follows in the lunar year, 0 when the year has none. */
    public static int getLeapMonth(int lunarYear) {
        ChineseCalendar cc = monthStart(lunarYear, 1, false);
        for (int i = 0; i < 13; i++) {
            if (cc.get(ChineseCalendar.EXTENDED_YEAR) != lunarYear + EXTENDED_YEAR_OFFSET) {
                break;
            }
            if (cc.get(ChineseCalendar.IS_LEAP_MONTH) == 1) {
                return cc.get(ChineseCalendar.MONTH) + 1;
            }
            cc.add(ChineseCalendar.MONTH, 1);
        }
        return 0;
    }

    public static int leapMonth(int lunarYear) {
        return getLeapMonth(lunarYear);
    }

    /** Days (29 or 30) of the leap month of the lunar year, 0 when the year has none. */
    public static int getLeapMonthDays(int lunarYear) {
        int leapMonth = getLeapMonth(lunarYear);
        if (leapMonth == 0) {
            return 0;
        }
        return monthStart(lunarYear, leapMonth, true).getActualMaximum(ChineseCalendar.DAY_OF_MONTH);
    }

    public static int leapMonthDays(int lunarYear) {
        return getLeapMonthDays(lunarYear);
    }

    public static int getLeapMonthOffset(int lunarYear) {
        return getLeapMonthDays(lunarYear);
    }

    /** Days (29 or 30) of the ordinary month month1 (1-12) of the lunar year. */
    public static int getMonthDays(int lunarYear, int month1) {
        return monthStart(lunarYear, month1, false).getActualMaximum(ChineseCalendar.DAY_OF_MONTH);
    }

    public static int monthDays(int lunarYear, int month1) {
        return getMonthDays(lunarYear, month1);
    }

    public static int daysInMonth(int lunarYear, int month1) {
        return getMonthDays(lunarYear, month1);
    }

    public static int getDaysInMonth(int lunarYear, int month1) {
        return getMonthDays(lunarYear, month1);
    }

    public static int getMonthOffset(int lunarYear, int month1) {
        return getMonthDays(lunarYear, month1);
    }

    // ---- names ----

    /** 正月 ... 腊月, with 闰 before a leap month. */
    public static String getMonthName(int month1, boolean leapMonth) {
        return (leapMonth ? "闰" : "") + MONTH_NAMES[(month1 - 1) % 12] + "月";
    }

    public static String getMonthText(int month1) {
        return getMonthName(month1, false);
    }

    /** 初一 ... 初十, 十一 ... 二十, 廿一 ... 三十. */
    public static String getDayName(int day) {
        if (day == 10) {
            return "初十";
        }
        if (day == 20) {
            return "二十";
        }
        if (day == 30) {
            return "三十";
        }
        return DAY_PREFIX[day / 10] + NUMBERS[(day - 1) % 10];
    }

    public static String dayName(int day) {
        return getDayName(day);
    }

    public static String getLunarDayName(int day) {
        return getDayName(day);
    }

    public static String formatDay(int day) {
        return getDayName(day);
    }

    public static String getDayText(int day) {
        return getDayName(day);
    }

    public static String getTypeName(int day) {
        return getDayName(day);
    }

    /** 一 ... 十, 十一 ... 九十九. */
    public static String getChineseNumber(int n) {
        if (n <= 10) {
            return NUMBERS[n - 1];
        }
        int tens = n / 10;
        int ones = n % 10;
        return (tens > 1 ? NUMBERS[tens - 1] : "") + "十" + (ones > 0 ? NUMBERS[ones - 1] : "");
    }

    public static String toChineseNumber(int n) {
        return getChineseNumber(n);
    }

    public static String formatWeekOrdinal(int n) {
        return getChineseNumber(n);
    }
}
