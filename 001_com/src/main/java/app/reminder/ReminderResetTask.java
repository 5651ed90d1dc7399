/*
 * Reschedules the reminder starting from tomorrow.
 */
package app.reminder;

import android.content.Context;

import com.lorvirio.MixedAlarmManager;

class ReminderResetTask implements Runnable {
    final ReminderManager manager;
    final Context context;

    ReminderResetTask(ReminderManager mgr, Context context) {
        this.manager = mgr;
        this.context = context;
    }

    @Override
    public void run() {
        // The scheduling runs between the acquireWakeLock2 and releaseWakeLock2 calls on
        // MixedAlarmManager.
        MixedAlarmManager.acquireWakeLock2(context);
        manager.scheduleTomorrow(context);
        MixedAlarmManager.releaseWakeLock2();
    }
}
