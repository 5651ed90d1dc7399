/*
 * Forwards a message whose what is 1 to the 4x2 clock widget, which redraws all its instances with
 * the context held in its widgetContext field; other messages only reach the base Handler.
 */
package com.sollerix.coco.widget;

import android.os.Handler;
import android.os.Message;

class WidgetRefreshHandler extends Handler {
    final WeatherNumberClockWidget4x2 widget;

    WidgetRefreshHandler(WeatherNumberClockWidget4x2 widget) {
        this.widget = widget;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1){
            widget.refreshAllWidgets(widget.widgetContext);
        }
        super.handleMessage(msg);
    }
}
