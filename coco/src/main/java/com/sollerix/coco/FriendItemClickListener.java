package com.sollerix.coco;

import android.content.Intent;
import android.view.View;

/**
 * A tapped name in CalendarInvite (the owner's view) opens that user's access detail; a changed
 * access comes back as request 200 and reloads the lists.
 */
class FriendItemClickListener implements View.OnClickListener {
	final CalendarInvite activity;

	FriendItemClickListener(CalendarInvite activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		FriendItem item = (FriendItem) v.getTag();
		Intent intent = new Intent(activity, UserDetail.class);
		intent.putExtra("cid", activity.calendarId);
		intent.putExtra("uid", item.userId);
		intent.putExtra("access", item.access);
		intent.putExtra("name", item.name);
		activity.startActivityForResult(intent, 200);
	}
}
