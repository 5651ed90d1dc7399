package com.sollerix.coco.schedule;

import android.view.View;

/**
 * Forwards the sync button to the embedded schedule fragment.
 */
class GroupScheduleSyncListener implements View.OnClickListener {
	final GroupScheduleActivity activity;

	GroupScheduleSyncListener(GroupScheduleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.scheduleFragment.sync();
	}
}
