/*
 * Background job that refreshes all schedule data, waits, requests a sync, then posts message code
 * 1 so the widget's handler redraws. It runs on its own thread, and the handler delivers the
 * redraw on the thread the handler belongs to.
 */
package com.sollerix.coco.widget;

import android.content.Context;
import android.os.Looper;
import android.os.Message;
import android.widget.RemoteViews;

import com.sollerix.coco.manager.SyncScheduler;

class AllListWidgetRefreshRunnable implements Runnable {
    AllListWidgetRefreshRunnable(AllListWidget allListWidget, Context context, RemoteViews remoteViews) {
        this.allListWidget = allListWidget;
        this.context=context;
        this.remoteViews=remoteViews;
    }

    private final AllListWidget allListWidget;
    final Context context;
    final RemoteViews remoteViews;

    @Override
    public void run() {
        // Looper.prepare throws if the thread already has a Looper, so it is only called when none
        // exists.
        if(Looper.myLooper() == null)
            Looper.prepare();
        SyncScheduler.refreshAll(context);
        try {
            // Fixed four-second pause between refreshAll and postSync; an interrupt only prints a
            // stack trace, and the sync still runs.
            Thread.sleep(4000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        SyncScheduler.postSync(context);
        Message msg = new Message();
        msg.what = 1;
        msg.obj = remoteViews;
        allListWidget.handler.sendMessage(msg);
    }
}
