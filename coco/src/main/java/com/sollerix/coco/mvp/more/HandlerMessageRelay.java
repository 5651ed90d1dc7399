/*
 * Forwards every sync message from SyncHandler into the logic's own handler, so SyncMessageHandler
 * processes it on that handler's looper thread.
 */
package com.sollerix.coco.mvp.more;

import android.os.Message;

import app.sync.adapter.SyncHandler;

class HandlerMessageRelay implements SyncHandler.MessageListener {
    final MyMoreLogic presenter;

    HandlerMessageRelay(MyMoreLogic presenter) {
        this.presenter = presenter;
    }

    public void onMessage(Message msg) {
        presenter.handler.sendMessage(msg);
    }
}
