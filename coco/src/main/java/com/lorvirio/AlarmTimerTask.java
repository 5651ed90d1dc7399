/*
 * Timer job that holds the shared wake lock while due alarms are processed as service-triggered
 * arrivals, releasing it in finally even when processing throws.
 */
package com.lorvirio;

import java.util.TimerTask;

class AlarmTimerTask extends TimerTask {
    final MixedAlarmService service;

    AlarmTimerTask(MixedAlarmService service) {
        this.service = service;
    }

    @Override
    public void run() {
        MixedAlarmManager.acquireWakeLock(this.service);
        try {
            MixedAlarmManager manager = new MixedAlarmManager(this.service);
            manager.onAlarmArrived(AlarmStrategy.KEY_SERVICE_ALARM);
        } finally {
            MixedAlarmManager.releaseWakeLock();
        }
    }
}
