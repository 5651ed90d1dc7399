package com.sollerix.coco.schedule;

import android.content.Intent;
import android.view.View;

/** Confirms the note: hands the edited text back under "note" with RESULT_OK and closes. */
class NoteSaveListener implements View.OnClickListener {
	final ScheduleNoteActivity activity;

	NoteSaveListener(ScheduleNoteActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.putExtra("note", activity.noteEdit.getText().toString());
		activity.setResult(ScheduleNoteActivity.RESULT_OK, intent);
		activity.finish();
	}
}
