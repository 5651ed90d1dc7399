package com.sollerix.coco.view;

import android.os.Message;

import app.sync.adapter.SyncHandler;

/**
 * Hears the sync engine for the side menu: the end of a sync (code 2) is handed to the menu's
 * handler, since sync messages come on the sync's own thread.
 */
class MenuRefreshCallback implements SyncHandler.MessageListener {
	final Menu owner;

	MenuRefreshCallback(Menu owner) {
		this.owner = owner;
	}

	@Override
	public void onMessage(Message msg) {
		if (msg.what == 2) {
			owner.handler.sendEmptyMessage(msg.what);
		}
	}
}
