package com.sollerix.coco.mvp.personal.personalcalendar;

import java.util.Calendar;
import java.util.TreeMap;

/**
 * Mutable holder filled by a DataLoader and handed to callbacks. Every field starts as null until
 * its setter is called, so readers must handle null.
 */
public class CalendarDataHolder {
    private Calendar calendar;
    private int[] flagsA;
    private int[] countsA;
    private int[] countsB;
    private TreeMap<Integer, CalendarMonthData.DayInfo> dayInfoMapA;
    private String[] textsA;
    private int[] countsC;
    private int[] countsD;
    private TreeMap<Integer, CalendarMonthData.DayInfo> dayInfoMapB;
    private String[] textsB;

    /**
     * The calendar is stored by reference; mutating it later changes what getCalendar returns.
     */
    public void setCalendar(Calendar calendar) {
        this.calendar = calendar;
    }

    public Calendar getCalendar() {
        return calendar;
    }

    public void setFlagsA(int[] flagsA) {
        this.flagsA = flagsA;
    }

    public void setCountsA(int[] countsA) {
        this.countsA = countsA;
    }

    public void setCountsB(int[] countsB) {
        this.countsB = countsB;
    }

    public TreeMap<Integer, CalendarMonthData.DayInfo> getDayInfoMapA() {
        return this.dayInfoMapA;
    }

    public String[] getTextsA() {
        return this.textsA;
    }

    public int[] getFlagsA() {
        return flagsA;
    }

    public int[] getCountsA() {
        return countsA;
    }

    public int[] getCountsB() {
        return countsB;
    }

    public int[] getCountsC() {
        return countsC;
    }

    public void setCountsD(int[] countsD) {
        this.countsD = countsD;
    }

    public TreeMap<Integer, CalendarMonthData.DayInfo> getDayInfoMapB() {
        return dayInfoMapB;
    }

    public int[] getCountsD() {
        return countsD;
    }

    public String[] getTextsB() {
        return textsB;
    }

    public void setCountsC(int[] countsC) {
        this.countsC = countsC;
    }

    public void setDayInfoMapA(TreeMap<Integer, CalendarMonthData.DayInfo> dayInfoMapA) {
        this.dayInfoMapA = dayInfoMapA;
    }

    public void setTextsB(String[] textsB) {
        this.textsB = textsB;
    }

    public void setTextsA(String[] textsA) {
        this.textsA = textsA;
    }

    public void setDayInfoMapB(TreeMap<Integer, CalendarMonthData.DayInfo> dayInfoMapB) {
        this.dayInfoMapB = dayInfoMapB;
    }
}
