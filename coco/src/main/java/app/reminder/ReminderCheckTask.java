/*
 * Runs on a background thread and schedules the next reminder, choosing today or tomorrow from the
 * current hour.
 */
package app.reminder;

import android.content.Context;

import java.util.Calendar;

class ReminderCheckTask implements Runnable {
    final ReminderManager manager;
    final Context context;

    ReminderCheckTask(ReminderManager mgr, Context context) {
        this.manager = mgr;
        this.context = context;
    }

    @Override
    public void run() {
        Calendar current = Calendar.getInstance();
        int hour = current.get(Calendar.HOUR_OF_DAY);
        // Reminders fire at 9:00, so from 9:00 onward the search starts tomorrow. At 8:59 the hour
        // is 8, so today is used.
        if (hour > 8) {
            manager.scheduleTomorrow(context);
        } else {
            manager.scheduleAlarm(context, current);
        }
    }
}
