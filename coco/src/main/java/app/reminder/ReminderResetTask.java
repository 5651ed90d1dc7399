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
        // The scheduling runs between the acquireWakeLock and releaseWakeLock calls on
        // MixedAlarmManager.
        MixedAlarmManager.acquireWakeLock(context);
        manager.scheduleTomorrow(context);
        MixedAlarmManager.releaseWakeLock();
    }
}
