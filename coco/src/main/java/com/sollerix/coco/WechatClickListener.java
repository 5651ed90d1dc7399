package com.sollerix.coco;

import android.view.View;

/**
 * The WeChat row of CalendarInviteFriend shares the calendar's invite link.
 */
class WechatClickListener implements View.OnClickListener {
	final CalendarInviteFriend activity;

	WechatClickListener(CalendarInviteFriend activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		InviteFriendShareCallback.invite(activity, "weixin");
	}
}
