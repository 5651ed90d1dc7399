package com.sollerix.coco;

import android.view.View;

/**
 * Confirm button of NoteEdit's title bar: closes the editor, asking first whether to drop the edits.
 */
class NoteConfirmListener implements View.OnClickListener {
	final NoteEdit activity;

	NoteConfirmListener(NoteEdit activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.getNoteFragment().confirmExit();
	}
}
