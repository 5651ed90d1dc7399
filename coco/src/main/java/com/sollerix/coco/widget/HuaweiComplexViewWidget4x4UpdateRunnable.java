/*
 * Refreshes and syncs schedule data on a worker thread, then asks the Huawei 4x4 widget's handler
 * to redraw. It runs refreshAll, pauses four seconds, runs postSync, and then sends message code 1
 * carrying the RemoteViews, which the handler answers by calling refresh.
 */
package com.sollerix.coco.widget;

import android.content.Context;
import android.os.Looper;
import android.os.Message;
import android.widget.RemoteViews;

import com.sollerix.coco.manager.SyncScheduler;

class HuaweiComplexViewWidget4x4UpdateRunnable implements Runnable {
    final HuaweiComplexViewWidget4x4 widget;
    final Context context;
    final RemoteViews views;

    HuaweiComplexViewWidget4x4UpdateRunnable(HuaweiComplexViewWidget4x4 complexviewwidget4x4,
                                             Context context, RemoteViews remoteviews) {
        widget = complexviewwidget4x4;
        this.context = context;
        views = remoteviews;
    }

    public void run() {
        // Looper.prepare throws if the thread already has a looper, so it runs only when none
        // exists.
        if (Looper.myLooper() == null) {
            Looper.prepare();
        }
        SyncScheduler.refreshAll(context);
        try {
            Thread.sleep(4000L);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        SyncScheduler.postSync(context);

        Message msg = new Message();
        msg.what = 1;
        msg.obj = views;
        widget.handler.sendMessage(msg);
    }
}
