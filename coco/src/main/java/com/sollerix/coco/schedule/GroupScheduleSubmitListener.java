package com.sollerix.coco.schedule;

import android.view.View;

/**
 * Forwards the submit button to the embedded schedule fragment.s handleBack().
 */
class GroupScheduleSubmitListener implements View.OnClickListener {
	final GroupScheduleActivity activity;

	GroupScheduleSubmitListener(GroupScheduleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.scheduleFragment.handleBack();
	}
}
