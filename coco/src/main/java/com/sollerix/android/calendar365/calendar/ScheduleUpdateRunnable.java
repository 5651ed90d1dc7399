/*
 * Saves each listed schedule through the importer's helper together with the entries grouped under
 * it, then broadcasts a schedule-update action restricted to the app's own package.
 */
package com.sollerix.android.calendar365.calendar;

import android.content.Intent;

import java.util.LinkedHashMap;
import java.util.List;

class ScheduleUpdateRunnable implements Runnable {

    final ScheduleImporter owner;
    final List schedules;
    final LinkedHashMap alarmsBySchedule;

    ScheduleUpdateRunnable(ScheduleImporter importer, List schedules, LinkedHashMap alarmsBySchedule) {
        owner = importer;
        this.schedules = schedules;
        this.alarmsBySchedule = alarmsBySchedule;
    }

    @Override
    public void run() {
        for (Schedule schedule : (List<Schedule>) schedules) {
            // Each schedule is the key into alarmsBySchedule; a schedule with no entry there
            // passes null to addAlarms.
            owner.scheduleHelper.addAlarms(owner.context, (List) alarmsBySchedule.get(schedule), schedule);
        }

        // The broadcast is sent only after every save has returned.
        Intent intent = new Intent("coco.action.schedule.update");
        intent.setPackage(owner.context.getPackageName());
        owner.context.sendBroadcast(intent);
    }
}
