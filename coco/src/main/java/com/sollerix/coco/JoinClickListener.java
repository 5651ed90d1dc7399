package com.sollerix.coco;

import android.view.View;

/**
 * The add-users row of CalendarEdit invites friends into the calendar: the invite screen opens
 * with the calendar's picture (request 200).
 */
class JoinClickListener implements View.OnClickListener {
	final CalendarEdit activity;

	JoinClickListener(CalendarEdit activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.prepareShare(false);
	}
}
