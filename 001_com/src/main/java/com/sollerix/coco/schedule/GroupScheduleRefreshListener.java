package com.sollerix.coco.schedule;

import android.view.View;

/**
 * Forwards the refresh button to the embedded schedule fragment.
 */
class GroupScheduleRefreshListener implements View.OnClickListener {
	final GroupScheduleActivity activity;

	GroupScheduleRefreshListener(GroupScheduleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.scheduleFragment.refresh();
	}
}
