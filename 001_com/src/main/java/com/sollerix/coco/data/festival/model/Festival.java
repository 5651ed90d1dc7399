package com.sollerix.coco.data.festival.model;

/**
 * The Integer ids and accessType can be null when unset, while the int fields default to 0.
 * scheduleId, startMinute and endMinute have setters only, so callers can't read them from this
 * class.
 */
public class Festival {
    private int scheduleId;

    private String uuid;

    private String title;

    private Integer calendarId;

    private Integer ownerId;
    private Integer lastEditorId;
    private String note;

    private int startMinute;

    private int endMinute;

    private int priority;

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

}
