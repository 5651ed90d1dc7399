/** Stand-in for Umeng newxp promotion SDK: calls the callback's timeup once, after AutoScroll.INTERVAL, on the main thread. */
package com.umeng.newxp.controller;

import android.os.Handler;
import android.os.Looper;

public class AutoScrollTimer {
    private final AutoScroll.Callback callback;

    public AutoScrollTimer(AutoScroll.Callback callback) {
        this.callback = callback;
    }

    public void start() {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                callback.timeup();
            }
        }, AutoScroll.INTERVAL);
    }
}
