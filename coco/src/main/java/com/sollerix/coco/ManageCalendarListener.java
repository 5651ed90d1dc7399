package com.sollerix.coco;

import android.content.Intent;
import android.view.View;

/**
 * The order button of MyCalendarList opens MyCalendarSequence, which saves the order to the
 * "calendarList" preferences that MyCalendarList reads again on resume.
 */
class ManageCalendarListener implements View.OnClickListener {
	private final MyCalendarList activity;

	ManageCalendarListener(MyCalendarList activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity, MyCalendarSequence.class));
	}
}
