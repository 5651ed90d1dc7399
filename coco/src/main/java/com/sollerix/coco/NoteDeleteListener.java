package com.sollerix.coco;

import android.content.DialogInterface;
import android.content.Intent;

/**
 * Positive button of NoteList's delete question: marks the note deleted (it goes to the server
 * as a deletion on the next sync), lists the notes again and tells other note screens.
 */
class NoteDeleteListener implements DialogInterface.OnClickListener {
	private final NoteList activity;
	private final long noteId;

	NoteDeleteListener(NoteList activity, long noteId) {
		this.activity = activity;
		this.noteId = noteId;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.noteDao.markDeleted(noteId);
		activity.reloadNotes();
		Intent intent = new Intent("coco.action.note.update");
		intent.setPackage(activity.getPackageName());
		activity.sendBroadcast(intent);
	}
}
