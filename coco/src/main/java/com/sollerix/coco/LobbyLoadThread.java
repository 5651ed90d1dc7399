package com.sollerix.coco;

/**
 * Parses the Lobby's cached page off the main thread and hands the list to its uiHandler.
 */
class LobbyLoadThread extends Thread {
	final Lobby lobby;

	LobbyLoadThread(Lobby lobby) {
		this.lobby = lobby;
	}

	@Override
	public void run() {
		lobby.uiHandler.obtainMessage(0, lobby.parseLobbyJson(lobby.cachedJson)).sendToTarget();
	}
}
