package com.sollerix.coco.schedule;

import android.os.Message;

import app.sync.adapter.SyncHandler;

import io.reactivex.rxjava3.core.n;
import io.reactivex.rxjava3.disposables.c_2;

import java.util.concurrent.TimeUnit;

class TimeoutMessageListener implements SyncHandler.MessageListener {
    final c_2 timeout;
    final SyncHandler handler;
    TimeoutMessageListener(c_2 timeout, SyncHandler handler) {
        this.timeout=timeout;
        this.handler=handler;
    }

    @Override
    public void onMessage(Message msg) {
        if (msg.what == 2) {
            n.a(2000L, TimeUnit.MILLISECONDS).a(aLong-> {
                if (!timeout.isDisposed()) {
                    timeout.dispose();
                }
            });
            handler.removeListener(this);
        }
    }
}
