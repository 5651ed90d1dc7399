package com.sollerix.coco.groupcalendar;

import android.content.Context;
import android.content.Intent;

import com.sollerix.coco.tasks.SubscribeTask;

/**
 * The "create" action asks the server nothing beforehand: the create screen sends the new group
 * itself, so the result only opens that screen.
 */
class CreateGroupCallback implements SubscribeTask.Callback {
	final MyGroupActivity activity;

	CreateGroupCallback(MyGroupActivity activity) {
		this.activity = activity;
	}

	@Override
	public String doRequest(Context context, String action, Object... params) {
		return null;
	}

	@Override
	public void onResult(String result) {
		activity.startActivity(new Intent(activity, CalendarGroupCreate.class));
	}
}
