package com.sollerix.coco;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * A user tapped in CalendarEdit's user list opens that user's access on the calendar, as in
 * CalendarInvite.
 */
class FriendListItemClickListener implements AdapterView.OnItemClickListener {
	final CalendarEdit activity;

	FriendListItemClickListener(CalendarEdit activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Object item = parent.getItemAtPosition(position);
		if (!(item instanceof FriendItem))
			return;
		FriendItem friend = (FriendItem) item;
		Intent intent = new Intent(activity, UserDetail.class);
		intent.putExtra("cid", activity.subscribedId);
		intent.putExtra("uid", friend.userId);
		intent.putExtra("access", friend.access);
		intent.putExtra("name", friend.name);
		activity.startActivity(intent);
	}
}
