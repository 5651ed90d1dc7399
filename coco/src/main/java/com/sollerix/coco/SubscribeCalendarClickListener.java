package com.sollerix.coco;

import android.view.View;

/**
 * The subscribe button that CalendarEdit shows for a calendar of the listing not yet followed.
 */
class SubscribeCalendarClickListener implements View.OnClickListener {
	final CalendarEdit activity;

	SubscribeCalendarClickListener(CalendarEdit activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onSubscribeClicked();
	}
}
