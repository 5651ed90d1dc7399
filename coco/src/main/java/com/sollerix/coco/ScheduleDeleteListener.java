package com.sollerix.coco;

import android.view.View;

/**
 * Delete button of ScheduleEdit's title bar: deletes the schedule.
 */
class ScheduleDeleteListener implements View.OnClickListener {
	final ScheduleEdit activity;

	ScheduleDeleteListener(ScheduleEdit activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.getScheduleFragment().delete();
	}
}
