/*
 * Refreshes and syncs schedule data on a worker thread, then asks the 4x4 widget's handler to
 * redraw. It calls refreshAll, waits four seconds, calls postSync, and finally sends message code
 * 1 with the RemoteViews; the handler answers that code by refreshing the widgets.
 */
package com.sollerix.coco.widget;

import android.content.Context;
import android.os.Looper;
import android.os.Message;
import android.widget.RemoteViews;

import com.sollerix.coco.manager.SyncScheduler;

class ComplexViewWidget4x4UpdateRunnable implements Runnable {
    final ComplexViewWidget4x4 widget;
    final Context context;
    final RemoteViews views;

    ComplexViewWidget4x4UpdateRunnable(ComplexViewWidget4x4 complexviewwidget4x4,
                                       Context context, RemoteViews remoteviews) {
        widget = complexviewwidget4x4;
        this.context = context;
        views = remoteviews;
    }

    public void run() {
        // Looper.prepare throws if the thread already has a looper, hence the check.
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
