package com.sollerix.coco.schedule;

import android.view.View;

/**
 * Forwards the finish button to the embedded schedule fragment, which saves the edits.
 */
class GroupScheduleRefreshListener implements View.OnClickListener {
	final GroupScheduleActivity activity;

	GroupScheduleRefreshListener(GroupScheduleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.scheduleFragment.saveEdits();
	}
}
