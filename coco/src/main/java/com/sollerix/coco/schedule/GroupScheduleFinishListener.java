/*
 * Click handler that closes GroupScheduleActivity with finish(), without going through the
 * embedded fragment or setting a result.
 */
package com.sollerix.coco.schedule;

import android.view.View;

class GroupScheduleFinishListener implements View.OnClickListener {
	final GroupScheduleActivity activity;

	GroupScheduleFinishListener(GroupScheduleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
