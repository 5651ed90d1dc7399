package com.sollerix.coco;

import android.view.View;

/**
 * The title bar's back button of CalendarInvite closes it with the result it has set.
 */
class InviteBackClickListener implements View.OnClickListener {
	final CalendarInvite activity;

	InviteBackClickListener(CalendarInvite activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
