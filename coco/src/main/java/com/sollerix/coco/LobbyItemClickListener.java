package com.sollerix.coco;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * A calendar row of the Lobby: one not yet subscribed is subscribed; a subscribed one opens in
 * Preview (request 1, whose result marks the row). (CategoryItemClickListener, the name the
 * screen first used, is the note categories' listener.)
 */
class LobbyItemClickListener implements AdapterView.OnItemClickListener {
	final Lobby lobby;

	LobbyItemClickListener(Lobby lobby) {
		this.lobby = lobby;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		LobbyItem item = (LobbyItem) parent.getItemAtPosition(position);
		lobby.currentItem = item;
		if (!item.subscribed) {
			lobby.subscribeCalendar(item.id);
			return;
		}
		Intent intent = new Intent(lobby, Preview.class);
		intent.putExtra("purpose", 4);
		intent.putExtra("id", item.id);
		lobby.startActivityForResult(intent, 1);
	}
}
