package com.sollerix.coco;

import android.os.Handler;
import android.os.Message;

import com.sollerix.coco.schedule.ScheduleOpener;
import com.sollerix.coco.stat.EventLogger;

class SyncTaskHandler extends Handler {
    final LinkListener listener;

    SyncTaskHandler(final LinkListener activity) {
        listener = activity;
    }

    @Override
    public void handleMessage(final Message msg) {
        // msg.obj must be a Long group id. Any other type throws ClassCastException, and null
        // throws on unboxing.
        final long groupId = (Long) msg.obj;
        ScheduleOpener.openSchedule(listener, groupId, null, 0L,
                                    Long.MIN_VALUE, Long.MIN_VALUE);
        EventLogger.logEvent(listener, 20013, "");
        super.handleMessage(msg);
        // Finishes after opening the schedule and logging the event.
        listener.finish();
    }
}
