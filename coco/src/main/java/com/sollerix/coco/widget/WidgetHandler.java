/*
 * Handles messages on its Looper's thread: what 1, as posted by the update task, makes the widget
 * redraw every instance using its currentContext, and other codes reach only the base Handler.
 */
package com.sollerix.coco.widget;

import android.os.Handler;
import android.os.Message;

class WidgetHandler extends Handler {
    final Widget4x3 widget;

    WidgetHandler(Widget4x3 widget) {
        this.widget = widget;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            widget.refreshAllWidgets(widget.widgetContext);
        }
        super.handleMessage(msg);
    }
}
