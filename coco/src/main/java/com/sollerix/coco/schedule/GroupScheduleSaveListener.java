package com.sollerix.coco.schedule;

import android.view.View;

/**
 * Forwards the finish button to the embedded schedule fragment, which saves the edits.
 */
class GroupScheduleSaveListener implements View.OnClickListener {
	final GroupScheduleActivity activity;

	GroupScheduleSaveListener(GroupScheduleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.scheduleFragment.saveEdits();
	}
}
