package com.sollerix.coco;

import android.content.DialogInterface;

/**
 * Negative button of NoteList's delete question: keeps the note and closes the dialog.
 */
class NoteDeleteCancelListener implements DialogInterface.OnClickListener {
	private final NoteList activity;

	NoteDeleteCancelListener(NoteList activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
