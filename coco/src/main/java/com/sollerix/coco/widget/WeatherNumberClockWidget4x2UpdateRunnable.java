/*
 * Refreshes data on a worker thread and, after a four-second pause, sends message code 1 with the
 * RemoteViews to the handler of the 4x2 weather clock widget. Unlike the 4x4 runnables, it does
 * not call postSync.
 */
package com.sollerix.coco.widget;

import android.content.Context;
import android.os.Looper;
import android.os.Message;
import android.widget.RemoteViews;

import com.sollerix.coco.manager.SyncScheduler;

class WeatherNumberClockWidget4x2UpdateRunnable implements Runnable {

    final WeatherNumberClockWidget4x2 widget;
    final Context context;
    final RemoteViews views;

    WeatherNumberClockWidget4x2UpdateRunnable(
            WeatherNumberClockWidget4x2 cvh4x2, Context context,
            RemoteViews remoteViews) {
        widget = cvh4x2;
        this.context = context;
        this.views = remoteViews;
    }

    @Override
    public void run() {
        // Looper.prepare throws if the thread already has a looper, hence the check.
        if (Looper.myLooper() == null) {
            Looper.prepare();
        }

        SyncScheduler.refreshAll(context);
        try {
            Thread.sleep(4000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        Message msg = new Message();
        msg.what = 1;
        msg.obj = views;
        widget.handler.sendMessage(msg);
    }

}
