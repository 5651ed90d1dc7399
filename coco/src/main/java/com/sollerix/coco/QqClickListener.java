package com.sollerix.coco;

import android.view.View;

/**
 * The QQ row of CalendarInviteFriend shares the calendar's invite link.
 */
class QqClickListener implements View.OnClickListener {
	final CalendarInviteFriend activity;

	QqClickListener(CalendarInviteFriend activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		InviteFriendShareCallback.invite(activity, "qq");
	}
}
