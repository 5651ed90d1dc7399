package com.sollerix.coco;

import android.view.View;

/**
 * Save button of NoteEdit's title bar: saves the note and closes the editor.
 */
class NoteSaveListener implements View.OnClickListener {
	final NoteEdit activity;

	NoteSaveListener(NoteEdit activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.getNoteFragment().saveAndFinish();
	}
}
