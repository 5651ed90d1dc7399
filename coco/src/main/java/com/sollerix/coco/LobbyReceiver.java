package com.sollerix.coco;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Calendars were changed or unsubscribed elsewhere: the Lobby reads the local calendars again.
 */
class LobbyReceiver extends BroadcastReceiver {
	final Lobby lobby;

	LobbyReceiver(Lobby lobby) {
		this.lobby = lobby;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		lobby.reloadCalendars();
	}
}
