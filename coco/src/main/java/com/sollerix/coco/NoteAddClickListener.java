package com.sollerix.coco;

import android.content.Intent;
import android.view.View;

/**
 * The add button of NoteList opens an empty NoteEditActivity for a new note.
 */
class NoteAddClickListener implements View.OnClickListener {
	private final NoteList activity;

	NoteAddClickListener(NoteList activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity, NoteEditActivity.class));
	}
}
