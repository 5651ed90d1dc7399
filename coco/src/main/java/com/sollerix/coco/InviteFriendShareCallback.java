package com.sollerix.coco;

import android.text.TextUtils;
import android.widget.Toast;

import com.sollerix.coco.share.ShareHelper;

/**
 * Result of an invite link made for CalendarInviteFriend: ShareHelper sends it on to the chosen
 * target; a refused request shows the server's reason, or the generic failure.
 */
class InviteFriendShareCallback extends ShareHelper.BaseShareHandler {
	final CalendarInviteFriend activity;

	InviteFriendShareCallback(CalendarInviteFriend activity, ShareHelper.InviteInfo info) {
		activity.shareHelper.super(activity, info);
		this.activity = activity;
	}

	/**
	 * Asks ShareHelper for the calendar's invite link and shares it to the target ("qq",
	 * "weixin" or "link").
	 */
	static void invite(CalendarInviteFriend activity, String target) {
		ShareHelper.InviteInfo info = activity.shareHelper.new InviteInfo(target,
				"https://api.calendar.example/calendar/getShareUrl.do", activity.friendId);
		activity.shareHelper.inviteGroupMember(activity, new InviteFriendShareCallback(activity, info));
	}

	@Override
	public void onFailure(ShareHelper.ShareResponse response) {
		if (!TextUtils.isEmpty(response.reason))
			Toast.makeText(activity, response.reason, Toast.LENGTH_SHORT).show();
		else
			Toast.makeText(activity, R.string.request_link_failed, Toast.LENGTH_SHORT).show();
	}
}
