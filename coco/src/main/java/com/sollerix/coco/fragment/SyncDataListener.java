package com.sollerix.coco.fragment;

import android.os.Message;

import app.sync.adapter.SyncHandler;

/**
 * Forwards the sync progress messages onto MyMoreFragment's main-thread handler.
 */
class SyncDataListener implements SyncHandler.MessageListener {
    final MyMoreFragment fragment;

    SyncDataListener(MyMoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMessage(Message msg) {
        fragment.handler.sendMessage(msg);
    }
}
