package com.sollerix.coco;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.List;

/**
 * Takes the page that LobbyLoadThread parsed (msg.obj, a list or null) back to the main thread:
 * closes the progress dialog and shows the rows and categories.
 */
class LobbyHandler extends Handler {
	final Lobby lobby;

	LobbyHandler(Lobby lobby) {
		super(Looper.getMainLooper());
		this.lobby = lobby;
	}

	@Override
	public void handleMessage(Message msg) {
		if (lobby.progressDialog != null && lobby.progressDialog.isShowing())
			lobby.progressDialog.dismiss();
		lobby.updateLobbyItems((List) msg.obj);
		lobby.refreshAdapter();
		lobby.calendarAdapter.notifyDataSetChanged();
	}
}
