package com.sollerix.coco.schedule;

import android.view.View;

/** Leaves the note screen without handing back the edited text. */
class NoteCancelListener implements View.OnClickListener {
	final ScheduleNoteActivity activity;

	NoteCancelListener(ScheduleNoteActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.setResult(ScheduleNoteActivity.RESULT_CANCELED);
		activity.finish();
	}
}
