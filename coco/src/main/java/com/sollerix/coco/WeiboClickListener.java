package com.sollerix.coco;

import android.view.View;

/**
 * The Sina Weibo (ShareHelper has no Weibo target, so the invite link is copied to the clipboard for pasting there) row of CalendarInviteFriend shares the calendar's invite link.
 */
class WeiboClickListener implements View.OnClickListener {
	final CalendarInviteFriend activity;

	WeiboClickListener(CalendarInviteFriend activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		InviteFriendShareCallback.invite(activity, "link");
	}
}
