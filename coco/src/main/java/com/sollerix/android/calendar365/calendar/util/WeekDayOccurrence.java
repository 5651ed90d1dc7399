package com.sollerix.android.calendar365.calendar.util;

/**
 * One entry of a repeat_day list such as "2MON" or "-1FRI": a Calendar weekday and its
 * occurrence in the month (negative counts back from the month's end, 0 means every one).
 */
public class WeekDayOccurrence implements Cloneable {
    public int weekDay;
    public int occurrence;

    /**
     * Same weekday, and the same occurrence or an entry without one (a bare weekday).
     */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof WeekDayOccurrence)) {
            return false;
        }
        WeekDayOccurrence other = (WeekDayOccurrence) o;
        return weekDay == other.weekDay
                && (occurrence == other.occurrence || occurrence == 0 || other.occurrence == 0);
    }

    @Override
    public int hashCode() {
        return weekDay;
    }

    @Override
    public WeekDayOccurrence clone() {
        try {
            return (WeekDayOccurrence) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
