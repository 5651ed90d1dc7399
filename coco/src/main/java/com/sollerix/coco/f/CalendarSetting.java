package com.sollerix.coco.f;

/**
 * How one calendar shows in the day list: visible or not, and the name shown for it.
 */
public class CalendarSetting {
    public long calendarId;
    public boolean visible;
    public String displayName;
}
