package com.sollerix.coco;

import android.os.Message;

import app.sync.adapter.SyncHandler;

/**
 * Hears the sync engine for the Menu: the end of a sync (code 2) may have brought messages and
 * calendar updates, so the badges are shown again, on the main thread through the menu's handler.
 */
class SyncListener implements SyncHandler.MessageListener {
    final Menu menu;

    SyncListener(Menu menu) {
        this.menu = menu;
    }

    @Override
    public void onMessage(Message msg) {
        if (msg.what == 2) {
            menu.handler.sendEmptyMessage(0);
        }
    }
}
