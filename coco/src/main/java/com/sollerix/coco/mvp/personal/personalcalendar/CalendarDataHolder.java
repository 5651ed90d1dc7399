/*
 * Carries the per-day values of one loaded date range from loading to display: DataLoader hands a
 * filled holder to LoadCallback.onLoaded, and PersonalCalendarFragmentView.showMonthData and
 * showWeekData take one. Each field is a plain reference written by its setter and returned by its
 * getter, with no copying or checks. A getter therefore returns null until its setter has run, and
 * later changes to a passed array or map show through the holder.
 */
package com.sollerix.coco.mvp.personal.personalcalendar;

import java.util.Calendar;
import java.util.TreeMap;

public class CalendarDataHolder {
    private Calendar calendar;
    private int[] holidayStatuses;
    private int[] scheduleCounts;
    private int[] noteCounts;
    /**
     * A TreeMap keyed by Integer, so iteration runs in ascending key order; each value is a
     * CalendarMonthData.DayInfo, which also carries its own index.
     */
    private TreeMap<Integer, CalendarMonthData.DayInfo> promoOverlays;
    private String[] anniversaryTitles;
    private int[] birthdayCounts;
    private int[] anniversaryCounts;
    /**
     * Same shape as promoOverlays but kept apart, so the two overlay sets are set and read
     * independently.
     */
    private TreeMap<Integer, CalendarMonthData.DayInfo> iconOverlays;
    private String[] dayLabels;

    public void setCalendar(Calendar calendar) {
        this.calendar = calendar;
    }

    public Calendar getCalendar() {
        return calendar;
    }

    public void setHolidayStatuses(int[] holidayStatuses) {
        this.holidayStatuses = holidayStatuses;
    }

    public void setScheduleCounts(int[] scheduleCounts) {
        this.scheduleCounts = scheduleCounts;
    }

    public void setNoteCounts(int[] noteCounts) {
        this.noteCounts = noteCounts;
    }

    public TreeMap<Integer, CalendarMonthData.DayInfo> getPromoOverlays() {
        return this.promoOverlays;
    }

    public String[] getAnniversaryTitles() {
        return this.anniversaryTitles;
    }

    public int[] getHolidayStatuses() {
        return holidayStatuses;
    }

    public int[] getScheduleCounts() {
        return scheduleCounts;
    }

    public int[] getNoteCounts() {
        return noteCounts;
    }

    public int[] getBirthdayCounts() {
        return birthdayCounts;
    }

    public void setAnniversaryCounts(int[] anniversaryCounts) {
        this.anniversaryCounts = anniversaryCounts;
    }

    public TreeMap<Integer, CalendarMonthData.DayInfo> getIconOverlays() {
        return iconOverlays;
    }

    public int[] getAnniversaryCounts() {
        return anniversaryCounts;
    }

    public String[] getDayLabels() {
        return dayLabels;
    }

    public void setBirthdayCounts(int[] birthdayCounts) {
        this.birthdayCounts = birthdayCounts;
    }

    public void setPromoOverlays(TreeMap<Integer, CalendarMonthData.DayInfo> promoOverlays) {
        this.promoOverlays = promoOverlays;
    }

    public void setDayLabels(String[] dayLabels) {
        this.dayLabels = dayLabels;
    }

    public void setAnniversaryTitles(String[] anniversaryTitles) {
        this.anniversaryTitles = anniversaryTitles;
    }

    public void setIconOverlays(TreeMap<Integer, CalendarMonthData.DayInfo> iconOverlays) {
        this.iconOverlays = iconOverlays;
    }
}
