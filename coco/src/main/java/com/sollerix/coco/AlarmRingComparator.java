/*
 * Orders ringtone items alphabetically by title with case ignored, so "alarm" sorts before "Beep"
 * and "beep" ties with "BEEP"; titles must be non-null.
 */
package com.sollerix.coco;

import java.util.Comparator;

class AlarmRingComparator implements Comparator<CalendarSetupAlarmRings.RingtoneItem> {
    final CalendarSetupAlarmRings activity;

    AlarmRingComparator(CalendarSetupAlarmRings calendarSetupAlarmRings) {
        this.activity = calendarSetupAlarmRings;
    }

    @Override
    public int compare(CalendarSetupAlarmRings.RingtoneItem o1, CalendarSetupAlarmRings.RingtoneItem o2) {
        return o1.title.compareToIgnoreCase(o2.title);
    }
}
