package com.sollerix.coco;

import android.view.View;

/**
 * Cancel button of ScheduleEdit's title bar: leaves the editor as the back key does.
 */
class ScheduleCancelListener implements View.OnClickListener {
	final ScheduleEdit activity;

	ScheduleCancelListener(ScheduleEdit activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.getScheduleFragment().handleBack();
	}
}
