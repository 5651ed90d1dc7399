/*
 * Click handler that passes a delete tap to the embedded scheduleFragment of GroupScheduleActivity
 * by calling its delete().
 */
package com.sollerix.coco.schedule;

import android.view.View;

class GroupScheduleDeleteListener implements View.OnClickListener {
	final GroupScheduleActivity activity;

	GroupScheduleDeleteListener(GroupScheduleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.scheduleFragment.delete();
	}
}
