/*
 * Holds one event shown in the week view: ids, text, start and end as Calendar objects, flags and
 * an optional Schedule. equals and hashCode use the event id alone. splitByDay breaks an event
 * that spans several calendar days into one piece per day.
 */
package com.sollerix.coco.mvp.calendarviews.weekview;

import com.sollerix.android.calendar365.calendar.Schedule;
import com.sollerix.coco.nd.DateUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class WeekEvent {
    private long eventId;
    private String subject;
    private String location;
    private Calendar startTime;
    private Calendar endTime;
    private boolean completed;
    private boolean allDayEvent;
    private String scheduleUuid;
    /**
     * Set separately from the start time; EventClickListener passes both to ScheduleOpener.
     */
    private Calendar displayDate;
    private int category;
    private long calendarId;

    /**
     * When non-null, tapping the event opens it in the calendar app instead of by id.
     */
    private Schedule schedule;

    public WeekEvent() {
    }

    public void setCategory(int category){
        this.category=category;
    }

    public int getCategory() {
        return category;
    }

    public Calendar getEndTime() {

        return endTime;
    }

    public long getEventId() {

        return eventId;
    }

    public String getLocation() {

        return location;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || WeekEvent.class != o.getClass()) return false;
        WeekEvent weekEvent = (WeekEvent) o;
        return eventId == weekEvent.eventId;
    }

    public String getSubject() {
        return subject;
    }

    public Calendar getDisplayDate() {
        return displayDate;
    }

    public Calendar getStartTime() {

        return startTime;
    }

    @Override
    public int hashCode() {
        // Folds the high 32 bits into the low ones, the same mixing Long.hashCode uses. It stays
        // consistent with equals because both use only eventId.
        return (int) (eventId ^ (eventId >>> 32));
    }

    public Schedule getSchedule() {
        return schedule;
    }

    public String getScheduleUuid() {
        return scheduleUuid;
    }

    public boolean isAllDayEvent() {
        return allDayEvent;
    }

    public boolean isCompleted() {
        return completed;
    }

    /**
     * Returns a list holding only this event when it fits in one day. Otherwise it returns a first
     * piece from the real start to 23:59, one 00:00–23:59 piece per middle day, and a last piece
     * from 00:00 to the real end. For example, Mon 22:00 to Wed 02:00 gives Mon 22:00–23:59, Tue
     * 00:00–23:59 and Wed 00:00–02:00. An end at midnight on a later day gives a zero-length last
     * piece, as with Mon 22:00 to Wed 00:00.
     */
    public List<WeekEvent> splitByDay() {
        List<WeekEvent> list = new ArrayList<>();

        // an event that ends exactly at midnight still counts as one day
        Calendar oneDayLast = (Calendar)getEndTime().clone();
        // Moves a midnight end back into the previous day; for example, an end at Tue 00:00 is
        // checked as Mon 23:59:59.999.
        oneDayLast.add(Calendar.MILLISECOND, -1);

        if (!DateUtils.isSameDay(getStartTime(), oneDayLast)) {
            Calendar start,end;
            // Cloned so that setting hour and minute does not alter this event's start. Seconds
            // and milliseconds keep the start's values.
            end = (Calendar) getStartTime().clone();
            end.set(Calendar.HOUR_OF_DAY, 23);
            end.set(Calendar.MINUTE, 59);
            // Schedule uuid, display date, calendar id and schedule are not copied to the pieces.
            WeekEvent firstDayPart = new WeekEvent(getEventId(), getSubject(), getLocation(), getStartTime(), end, isAllDayEvent());
            firstDayPart.setCategory(getCategory());
            firstDayPart.setCompleted(isCompleted());
            list.add(firstDayPart);
            // Walks one day at a time from the day after the start. Only its date is used, since
            // each piece resets hour and minute.
            start = (Calendar) getStartTime().clone();
            start.add(Calendar.DATE, 1);
            // Requires the end to fall on a later day than the start; otherwise this loop never
            // reaches it.
            while (!DateUtils.isSameDay(start, getEndTime())) {
                Calendar startDate = (Calendar) start.clone();
                startDate.set(Calendar.HOUR_OF_DAY, 0);
                startDate.set(Calendar.MINUTE, 0);
                Calendar endDate = (Calendar) startDate.clone();
                endDate.set(Calendar.HOUR_OF_DAY, 23);
                endDate.set(Calendar.MINUTE, 59);
                // Middle pieces are built with a null location.
                WeekEvent event1 = new WeekEvent(getEventId(), getSubject(), null, startDate, endDate, isAllDayEvent());
                event1.setCategory(getCategory());
                event1.setCompleted(isCompleted());
                list.add(event1);
                start.add(Calendar.DATE, 1);
            }
            end = (Calendar) getEndTime().clone();
            end.set(Calendar.HOUR_OF_DAY, 0);
            end.set(Calendar.MINUTE, 0);
            // The last piece shares this event's end Calendar object rather than a copy.
            WeekEvent event2 = new WeekEvent(getEventId(), getSubject(), getLocation(), end, getEndTime(), isAllDayEvent());
            event2.setCategory(getCategory());
            event2.setCompleted(isCompleted());
            list.add(event2);
        } else {
            // A single-day event is returned as itself, so it keeps its uuid, display date,
            // calendar id and schedule.
            list.add(this);
        }
        return list;
    }

    public void setAllDayEvent(boolean allDayEvent) {
        this.allDayEvent = allDayEvent;
    }

    public void setCompleted(boolean completed) {
        this.completed = completed;
    }

    public long getCalendarId() {
        return calendarId;
    }

    public void setCalendarId(long calendarId) {
        this.calendarId = calendarId;
    }

    public void setScheduleUuid(String scheduleUuid) {
        this.scheduleUuid = scheduleUuid;
    }

    public void setDisplayDate(Calendar displayDate) {
        this.displayDate = displayDate;
    }

    public void setSchedule(Schedule schedule) {
        this.schedule = schedule;
    }

    /**
     * Stores the given Calendar objects without copying them. Category, completed, uuid, display
     * date, calendar id and schedule stay at their defaults until set.
     */
    public WeekEvent(long eventId, String subject, String location, Calendar startTime, Calendar endTime, boolean allDayEvent) {
        this.eventId = eventId;
        this.subject = subject;
        this.location = location;
        this.startTime = startTime;
        this.endTime = endTime;
        this.allDayEvent = allDayEvent;
    }

    /**
     * Defaults allDayEvent to false.
     */
    public WeekEvent(long id, String name, String location, Calendar startTime, Calendar endTime) {
        this(id,name,location,startTime,endTime,false);
    }
    /**
     * Also leaves location null.
     */
    public WeekEvent(long id,String name,Calendar startTime,Calendar endTime) {
        this(id, name,null,startTime, endTime);
    }
}
