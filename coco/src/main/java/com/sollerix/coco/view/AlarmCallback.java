package com.sollerix.coco.view;

import android.os.Handler;
import android.os.Message;

import com.sollerix.coco.stat.EventLogger;

/**
 * Told when the page's schedule follow (addScheduleAlarm) has run; records the follow event.
 */
class AlarmCallback extends Handler {
    final ProxyBridge bridge;

    AlarmCallback(ProxyBridge bridge) {
        super();
        this.bridge = bridge;
    }

    @Override
    public void handleMessage(Message message) {
        EventLogger.logEvent(bridge.webView.getContext(), 20013, "");
        super.handleMessage(message);
    }
}
