package com.sollerix.coco;

import android.view.View;

/**
 * Delete button of NoteEdit's title bar: asks, then deletes the note. (NoteDeleteListener, the name the screen first used, is NoteList's dialog button.)
 */
class NoteEditDeleteListener implements View.OnClickListener {
	final NoteEdit activity;

	NoteEditDeleteListener(NoteEdit activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.getNoteFragment().delete();
	}
}
