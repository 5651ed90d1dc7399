/*
 * Handler that rebuilds the 4x4 widget when it gets message code 1, which the update runnable
 * sends after a sync.
 */
package com.sollerix.coco.widget;

import android.os.Handler;
import android.os.Message;

class ComplexViewWidget4x4Handler extends Handler {
    final ComplexViewWidget4x4 widget;

    ComplexViewWidget4x4Handler(ComplexViewWidget4x4 complexviewwidget4x4) {
        super();
        widget = complexviewwidget4x4;
    }

    /**
     * Runs on the looper of the thread that created this handler; the RemoteViews in message.obj
     * is not read here.
     */
    public void handleMessage(Message message) {
        if (message.what == 1) {
            widget.refreshWidgets(widget.context);
        }
        super.handleMessage(message);
    }
}
