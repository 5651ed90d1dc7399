package com.sollerix.coco;

import android.view.View;

/**
 * The title bar's calendar button closes GroupCalendars, back to the lobby.
 */
class CalendarButtonClickListener implements View.OnClickListener {
	final GroupCalendars activity;

	CalendarButtonClickListener(GroupCalendars activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
