package com.sollerix.coco;

import android.content.Intent;
import android.view.View;

/**
 * The invite row of CalendarInviteFriend opens the in-app invite list for the same calendar;
 * its RESULT_OK reloads the friend info.
 */
class InviteClickListener implements View.OnClickListener {
	final CalendarInviteFriend activity;

	InviteClickListener(CalendarInviteFriend activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, CalendarInvite.class);
		intent.putExtra("cid", activity.friendId);
		activity.startActivityForResult(intent, 1);
	}
}
