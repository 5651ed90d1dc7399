/*
 * Plain mutable holder pairing a Schedule with a public sent flag.
 */
package com.sollerix.coco.schedule.model;

import com.sollerix.android.calendar365.calendar.Schedule;

public class ScheduleRecord {
    public boolean sent;
    public Schedule schedule;
}
