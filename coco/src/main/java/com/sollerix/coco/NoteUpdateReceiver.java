package com.sollerix.coco;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Reloads NoteList's groups when a note changes somewhere ("coco.action.note.update").
 */
class NoteUpdateReceiver extends BroadcastReceiver {
	private final NoteList activity;

	NoteUpdateReceiver(NoteList activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if ("coco.action.note.update".equals(intent.getAction())) {
			activity.reloadNotes();
		}
	}
}
