package com.sollerix.coco;

import android.view.View;

/**
 * The title bar's right button of CalendarInviteFriend goes back to the calendar screen.
 */
class TitleBackClickListener implements View.OnClickListener {
	final CalendarInviteFriend activity;

	TitleBackClickListener(CalendarInviteFriend activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
