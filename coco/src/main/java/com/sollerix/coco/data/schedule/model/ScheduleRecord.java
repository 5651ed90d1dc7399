/*
 * Pairs a Schedule with its lunar CalendarData and its alarm list, each set and read through plain
 * accessors with no checks. The alarm setter keeps the caller's list reference rather than a copy.
 */
package com.sollerix.coco.data.schedule.model;

import com.sollerix.android.calendar365.calendar.CalendarData;
import com.sollerix.android.calendar365.calendar.Schedule;
import com.sollerix.android.calendar365.calendar.ScheduleAlarm;

import java.util.List;

public class ScheduleRecord {
    Schedule schedule;

    public void setSchedule(Schedule schedule) {
        this.schedule = schedule;
    }
    CalendarData lunar;
    List<ScheduleAlarm> alarms;

    public CalendarData getLunar() {
        return lunar;
    }

    public Schedule getSchedule() {
        return schedule;
    }

    public void setLunar(CalendarData lunar) {
        this.lunar = lunar;
    }

    public List<ScheduleAlarm> getAlarms() {
        return alarms;
    }

    public void setAlarms(List<ScheduleAlarm> alarms) {
        this.alarms = alarms;
    }

}
