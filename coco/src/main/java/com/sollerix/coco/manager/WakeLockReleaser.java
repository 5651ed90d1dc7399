/*
 * Undoes acquireWakeLock: it releases and clears the manager's wake lock, then restores the saved
 * screen-off timeout.
 */
package com.sollerix.coco.manager;

class WakeLockReleaser implements Runnable {
    final AlarmNotificationManager manager;

    WakeLockReleaser(AlarmNotificationManager manager) {
        this.manager = manager;
    }

    public void run() {
        if (manager.wakeLock != null) {
            manager.wakeLock.release();
            manager.wakeLock = null;
        }
        if (manager.wakeHelper != null) {
            // savedState stays 0 unless the screen was off when acquireWakeLock ran, so a value of
            // 0 leaves the setting untouched.
            if (manager.savedState != 0)
                manager.wakeHelper.setScreenOffTimeout(manager.savedState);
        }
    }
}
