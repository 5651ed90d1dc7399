/*
 * Opens the saved group schedule once the repeat sync started after creation reports a positive
 * result.
 */
package com.sollerix.coco.schedule;

import android.os.Handler;
import android.os.Message;

class ScheduleSaveHandler extends Handler {

    final ScheduleCreateCallback callback;
    final Long scheduleId;
    final String uuid;

    ScheduleSaveHandler(ScheduleCreateCallback callback, Long scheduleId, String uuid) {
        this.callback = callback;
        this.scheduleId = scheduleId;
        this.uuid = uuid;
    }

    @Override
    public void handleMessage(Message msg) {
        // msg.obj must be a Long; zero or a negative value leaves the schedule unopened.
        if ((Long) msg.obj > 0L) {
            callback.fragment.openGroupSchedule(scheduleId, uuid);
        }
        super.handleMessage(msg);
    }
}
