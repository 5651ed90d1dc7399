/*
 * Runnable that releases the presenter's wake lock and nulls the field, so a later run skips the
 * release, then stops the presenter's alarm player when one is set.
 */
package com.sollerix.coco.mvp.calendaralarm;

import com.sollerix.coco.schedule.AlarmPlayer;

/**
 * 释放资源任务
 */
class AlarmReleaseTask implements Runnable {
    final CalendarAlertPresenter presenter;

    AlarmReleaseTask(CalendarAlertPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        // 释放WakeLock
        if (presenter.wakeLock != null) {
            presenter.wakeLock.release();
            presenter.wakeLock = null;
        }

        AlarmPlayer player = presenter.alarmPlayer;
        if (player != null) {
            player.stop();
        }
    }
}
