package com.sollerix.coco;

import android.view.View;

/**
 * The close button of NoteList's title bar closes the screen.
 */
class NoteBackClickListener implements View.OnClickListener {
	private final NoteList activity;

	NoteBackClickListener(NoteList activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
