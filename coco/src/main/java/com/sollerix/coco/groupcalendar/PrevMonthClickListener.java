package com.sollerix.coco.groupcalendar;

import android.view.View;

/**
 * Loads the month before the ones shown.
 */
class PrevMonthClickListener implements View.OnClickListener {
	final GroupScheduleListActivity activity;

	PrevMonthClickListener(GroupScheduleListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onRefresh();
	}
}
