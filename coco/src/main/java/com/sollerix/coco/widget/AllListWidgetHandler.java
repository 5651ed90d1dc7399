/*
 * Handler that redraws the widgets when it receives a message whose what is 1; every message is
 * then passed on to the base Handler.
 */
package com.sollerix.coco.widget;

import android.os.Handler;
import android.os.Message;

class AllListWidgetHandler extends Handler {
    AllListWidgetHandler(AllListWidget allListWidget) {
        this.allListWidget = allListWidget;
    }

    private final AllListWidget allListWidget;

    @Override
    public void handleMessage(Message msg) {
        // Code 1 is the value AllListWidgetRefreshRunnable sends when its background refresh
        // finishes.
        if(msg.what == 1){
           allListWidget.refreshWidgets(allListWidget.context);
        }
        super.handleMessage(msg);
    }
}
