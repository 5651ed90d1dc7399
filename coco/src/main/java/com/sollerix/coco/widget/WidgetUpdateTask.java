/*
 * Background job that runs SyncScheduler.refreshAll for the context, waits four seconds, then
 * sends its RemoteViews to the widget's handler in a message with what set to 1, which the handler
 * takes as a request to redraw every widget.
 */
package com.sollerix.coco.widget;

import android.content.Context;
import android.os.Looper;
import android.os.Message;
import android.widget.RemoteViews;

import com.sollerix.coco.manager.SyncScheduler;

class WidgetUpdateTask implements Runnable {
    final Widget4x3 widget;
    final Context context;
    final RemoteViews remoteViews;

    WidgetUpdateTask(Widget4x3 widget, Context context, RemoteViews views) {
        this.widget = widget;
        this.context = context;
        this.remoteViews = views;
    }

    @Override
    public void run() {
        if (Looper.myLooper() == null) {
            Looper.prepare();
        }
        SyncScheduler.refreshAll(context);
        try {
            // An interrupt only prints the trace; the message is still sent.
            Thread.sleep(4000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // 获取一个Message对象，设置what为1
        Message msg = new Message();
        msg.what = 1;
        msg.obj = remoteViews;
        // 发送这个消息到Handler中
        widget.handler.sendMessage(msg);
    }
}
