/*
 * Plain mutable bean that carries two groups of fields: a schedule entry (ids, title, note, minute
 * range, priority, access type) and a festival definition (name, calendar type, a date or
 * week-of-month rule, category). Nothing links the two groups. Each field is read or written only
 * through its own accessor, and several fields have a setter but no getter.
 */
package com.sollerix.coco.data.festival.model;

public class Festival {
    private int scheduleId;

    private String uuid;

    private String title;

    /**
     * Boxed so it can stay null: calendarId, ownerId and lastEditorId are null until their setters
     * run, so getCalendarId, getOwnerId and getLastEditorId can return null.
     */
    private Integer calendarId;

    private Integer ownerId;
    private Integer lastEditorId;
    private String note;

    /**
     * startMinute and endMinute are plain ints that default to 0, and nothing in this class
     * relates one to the other.
     */
    private int startMinute;

    private int endMinute;

    private int priority;

    /**
     * Boxed like the ids above, and setAccessType accepts null.
     */
    private Integer accessType;

    public String getNote() {
        return note;
    }

    public void setScheduleId(final int scheduleId) {
        this.scheduleId = scheduleId;
    }

    public void setTitle(final String title) {
        this.title = title;
    }

    public void setAccessType(final Integer accessType) {
        this.accessType = accessType;
    }

    public int getPriority() {
        return priority;
    }

    public String getUuid() {
        return uuid;
    }

    public String getTitle() {
        return title;
    }

    public void setNote(final String note) {
        this.note = note;
    }

    public void setUuid(final String uuid) {
        this.uuid = uuid;
    }

    public void setPriority(final int priority) {
        this.priority = priority;
    }

    public Integer getCalendarId() {
        return calendarId;
    }

    public void setOwnerId(final Integer ownerId) {
        this.ownerId = ownerId;
    }

    public Integer getOwnerId() {
        return ownerId;
    }

    public void setCalendarId(final Integer calendarId) {
        this.calendarId = calendarId;
    }

    public void setEndMinute(final int endMinute) {
        this.endMinute = endMinute;
    }

    public void setStartMinute(final int startMinute) {
        this.startMinute = startMinute;
    }

    public void setLastEditorId(final Integer lastEditorId) {
        this.lastEditorId = lastEditorId;
    }

    public Integer getLastEditorId() {
        return lastEditorId;
    }

    // Festival definition as read from the festival database by FestivalRepository. A null day
    // means the festival falls on a weekday of a week of the month instead (weekday 0 = Sunday,
    // negative weekOfMonth counts from the month's end).
    private int id;
    private String name;
    private String shortName;
    private String calendarType;
    /**
     * These boxed fields start null, but their setters take int, so once a setter runs the field
     * cannot go back to null. A null from getDay therefore means setDay was never called on this
     * object.
     */
    private Integer year;
    private Integer month;
    private Integer day;
    private Integer weekOfMonth;
    private Integer weekday;
    private int affiliateCategoryId;

    public void setId(final int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public void setShortName(final String shortName) {
        this.shortName = shortName;
    }

    /**
     * "S" for a solar date, otherwise a lunar one.
     */
    public String getCalendarType() {
        return calendarType;
    }

    public void setCalendarType(final String calendarType) {
        this.calendarType = calendarType;
    }

    /**
     * The int argument is boxed into year, and this class has no getYear.
     */
    public void setYear(final int year) {
        this.year = year;
    }

    public Integer getMonth() {
        return month;
    }

    public void setMonth(final int month) {
        this.month = month;
    }

    public Integer getDay() {
        return day;
    }

    public void setDay(final int day) {
        this.day = day;
    }

    public Integer getWeekOfMonth() {
        return weekOfMonth;
    }

    public void setWeekOfMonth(final int weekOfMonth) {
        this.weekOfMonth = weekOfMonth;
    }

    public Integer getWeekday() {
        return weekday;
    }

    public void setWeekday(final int weekday) {
        this.weekday = weekday;
    }

    public void setAffiliateCategoryId(final int affiliateCategoryId) {
        this.affiliateCategoryId = affiliateCategoryId;
    }
}
