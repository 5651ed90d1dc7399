/*
 * Holds one widget row: its kind, text, source calendar and ids, and its completion and flag
 * values. The start date and the original start time are kept as epoch milliseconds behind Date
 * accessors.
 */
package com.sollerix.coco.widget;

import java.util.Date;

public class ScheduleItem {
    int type = 0;
    /**
     * Epoch milliseconds, with 0 meaning unset, so getDate returns null for 0 and for any instant
     * at or before the epoch.
     */
    private long date;
    String time;
    String note;
    long calendarId;
    boolean isAllDayEvent;
    long scheduleId;
    long eventId;
    public int fromType = 0;
    int day = 0;
    boolean isCompleted;
    private long oStartTime;
    boolean isGoogleCalendar;
    boolean isSysCalendar;
    boolean isCountdown;
    public ScheduleItem() {
    }

    public Date getDate() {
        if (date > 0) {
            Date d = new Date();
            d.setTime(date);
            return d;
        }
        return null;
    }
    public Date getoStartTime() {
        if (oStartTime > 0) {
            Date d = new Date();
            d.setTime(oStartTime);
            return d;
        }
        return null;
    }

    /**
     * Passing null stores 0, and the method returns this so calls can be chained.
     */
    public ScheduleItem setDate(Date date) {
        if (date == null) {
            this.date = 0;
        }
        else
            this.date = date.getTime();
        return this;
    }
    public ScheduleItem setoStartTime(Date oStartTime) {
        if (oStartTime == null) {
            this.oStartTime = 0;
        }
        else
            this.oStartTime = oStartTime.getTime();
        return this;
    }

}
