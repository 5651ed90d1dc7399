package com.sollerix.coco;

import android.view.View;
import android.widget.AdapterView;

/**
 * A category of the Lobby: loads that category's page. (CalendarItemClickListener, the name the
 * screen first used, is Guide's.)
 */
class LobbyCategoryClickListener implements AdapterView.OnItemClickListener {
	final Lobby lobby;

	LobbyCategoryClickListener(Lobby lobby) {
		this.lobby = lobby;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		lobby.loadLobbyData(((CategoryItem) parent.getItemAtPosition(position)).id);
	}
}
