package com.sollerix.coco.groupcalendar;

import android.view.View;

/**
 * Loads the month after the ones shown.
 */
class NextMonthClickListener implements View.OnClickListener {
	final GroupScheduleListActivity activity;

	NextMonthClickListener(GroupScheduleListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onLoadMore();
	}
}
