package com.sollerix.coco;

import android.view.View;

/**
 * Save button of ScheduleEdit's title bar: saves the schedule.
 */
class ScheduleSaveListener implements View.OnClickListener {
	final ScheduleEdit activity;

	ScheduleSaveListener(ScheduleEdit activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.getScheduleFragment().saveEdits();
	}
}
