package com.sollerix.coco.schedule;

import android.view.View;

/**
 * Forwards the back button to the embedded schedule fragment's handleBack().
 */
class GroupScheduleBackListener implements View.OnClickListener {
	final GroupScheduleActivity activity;

	GroupScheduleBackListener(GroupScheduleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.scheduleFragment.handleBack();
	}
}
