/*
 * A mutable holder for sync options: an account name, a calendar id, a server address, an
 * interval, and on/off switches for notes, schedules, birthdays and weather. The strings start
 * empty, the interval at 0 and every switch false, so a fresh instance reads as nothing
 * configured. Setters store values as given, with no checks and no locking.
 */
package com.sollerix.coco.utils;

/**
 * Sync settings holder.
 */
public class SyncSettings {
    private String accountName = "";
    private String calendarId = "";
    private String serverUrl = "";
    private int interval = 0;
    private boolean noteSync = false;
    private boolean scheduleSync = false;
    private boolean birthSync = false;
    private boolean weatherSync = false;

    public void setBirthSync(boolean birthSync) {
        this.birthSync = birthSync;
    }

    public void setWeatherSync(boolean weatherSync) {
        this.weatherSync = weatherSync;
    }

    public void setNoteSync(boolean noteSync) {
        this.noteSync = noteSync;
    }

    public void setScheduleSync(boolean scheduleSync) {
        this.scheduleSync = scheduleSync;
    }

    public boolean getScheduleSync() {
        return scheduleSync;
    }

    public int getInterval() {
        return interval;
    }

    public String getCalendarId() {
        return calendarId;
    }

    public String getServerUrl() {
        return serverUrl;
    }

    public boolean getNoteSync() {
        return noteSync;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public void setServerUrl(String serverUrl) {
        this.serverUrl = serverUrl;
    }

    public void setCalendarId(String calendarId) {
        this.calendarId = calendarId;
    }

}
