package com.sollerix.coco;

import android.content.Intent;
import android.view.View;

import com.sollerix.coco.groupcalendar.CalendarGroupCreate;

/**
 * Create button of the Lobby: opens the calendar creation screen.
 */
class CreateButtonListener implements View.OnClickListener {
	final Lobby lobby;

	CreateButtonListener(Lobby lobby) {
		this.lobby = lobby;
	}

	@Override
	public void onClick(View v) {
		lobby.startActivity(new Intent(lobby, CalendarGroupCreate.class));
	}
}
