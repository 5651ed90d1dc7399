package com.sollerix.coco;

import android.view.View;

/**
 * Cancel button of NoteEdit's title bar: leaves the editor as the back key does (asking first when there are edits).
 */
class NoteCancelListener implements View.OnClickListener {
	final NoteEdit activity;

	NoteCancelListener(NoteEdit activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.getNoteFragment().onBackPressed();
	}
}
