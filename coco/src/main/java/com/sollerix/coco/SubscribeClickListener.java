package com.sollerix.coco;

import android.content.Intent;
import android.view.View;

/**
 * The subscribers row of an own calendar in CalendarEdit opens the list of the calendar's users;
 * a change there comes back as request 3, which closes the detail screen.
 */
class SubscribeClickListener implements View.OnClickListener {
	final CalendarEdit activity;

	SubscribeClickListener(CalendarEdit activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, CalendarInvite.class);
		intent.putExtra("cid", activity.cid);
		activity.startActivityForResult(intent, 3);
	}
}
