package com.kotlin.entity;

/**
 * Event posted on the bus when a group calendar's name or colour changes. A null field was not
 * changed.
 */
public class GroupCalendarUpdate {
    private final long calendarId;
    private final String name;
    private final String color;

    public GroupCalendarUpdate(long calendarId, String name, String color) {
        this.calendarId = calendarId;
        this.name = name;
        this.color = color;
    }

    public long getCalendarId() {
        return calendarId;
    }

    public String getName() {
        return name;
    }

    public String getColor() {
        return color;
    }

    @Override
    public String toString() {
        return "GroupCalendarUpdate{calendarId=" + calendarId + ", name=" + name + ", color=" + color + "}";
    }
}
