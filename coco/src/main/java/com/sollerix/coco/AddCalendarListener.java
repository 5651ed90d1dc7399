package com.sollerix.coco;

import android.content.Intent;
import android.view.View;

/**
 * The add button of MyCalendarList opens CalendarCreate; request 2 comes back to
 * MyCalendarList.onActivityResult as a created calendar.
 */
class AddCalendarListener implements View.OnClickListener {
	private final MyCalendarList activity;

	AddCalendarListener(MyCalendarList activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivityForResult(new Intent(activity, CalendarCreate.class), 2);
	}
}
