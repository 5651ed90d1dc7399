/*
 * Waits for a SyncHandler message whose what is 2, then disposes the given timeout Disposable 2000
 * ms later unless it is already disposed.
 */
package com.sollerix.coco.schedule;

import android.os.Message;

import app.sync.adapter.SyncHandler;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.concurrent.TimeUnit;

class TimeoutMessageListener implements SyncHandler.MessageListener {
    final Disposable timeout;
    final SyncHandler handler;
    TimeoutMessageListener(Disposable timeout, SyncHandler handler) {
        this.timeout=timeout;
        this.handler=handler;
    }

    @Override
    public void onMessage(Message msg) {
        if (msg.what == 2) {
            Observable.timer(2000L, TimeUnit.MILLISECONDS).subscribe(aLong-> {
                if (!timeout.isDisposed()) {
                    timeout.dispose();
                }
            });
            // The listener removes itself at once, so only the first such message starts a timer.
            handler.removeListener(this);
        }
    }
}
