package com.sollerix.coco;

import android.view.View;

/**
 * Back button of the Lobby: leaves it as the back key does, with its result.
 */
class BackButtonListener implements View.OnClickListener {
	final Lobby lobby;

	BackButtonListener(Lobby lobby) {
		this.lobby = lobby;
	}

	@Override
	public void onClick(View v) {
		lobby.finishWithResult();
	}
}
