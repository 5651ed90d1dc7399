/*
 * Uploads device information through the event logger for every message it handles, whatever the
 * message's what or contents, and then passes the message on to the default Handler handling.
 */
package com.sollerix.coco.receiver;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.sollerix.coco.stat.EventLogger;

class StatHandler extends Handler {
    final StatReceiver receiver;
    final Context context;

    StatHandler(StatReceiver receiver, Context context) {
        this.receiver = receiver;
        this.context = context;
    }

    @Override
    public void handleMessage(Message msg) {
        EventLogger.uploadDeviceInfo(context);
        super.handleMessage(msg);
    }
}
