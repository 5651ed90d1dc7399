package com.sollerix.coco.schedule;

import android.view.View;

/**
 * Forwards the edit-done button to the embedded schedule fragment, as AllEdit's done button does.
 */
class GroupScheduleFinishEditListener implements View.OnClickListener {
	final GroupScheduleActivity activity;

	GroupScheduleFinishEditListener(GroupScheduleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.scheduleFragment.onFinishEdit();
	}
}
