/*
 * View contract: show grouped schedule items, or close when none remain.
 */
package com.sollerix.coco.mvp.calendaralarm.missedalarm;

import com.sollerix.coco.entities.CalendarItem;

import java.util.List;

/**
 * 错过的提醒
 */
public interface MissedAlarmView {
    void showSchedules(List<CalendarItem> calendarItems);
    void close();
}
