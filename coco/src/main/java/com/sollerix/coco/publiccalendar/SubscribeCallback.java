package com.sollerix.coco.publiccalendar;

import android.content.Context;
import android.widget.Toast;

import com.sollerix.coco.publiccalendar.actions.EventActions;
import com.sollerix.coco.tasks.SubscribeTask;

/**
 * Follows the shown public calendar; on success its events start syncing into the store and the
 * button turns to "followed".
 */
class SubscribeCallback implements SubscribeTask.Callback {
	final PublicActivity activity;

	SubscribeCallback(PublicActivity activity) {
		this.activity = activity;
	}

	@Override
	public String doRequest(Context context, String action, Object... params) {
		return EventActions.requestFollow(context, activity.eventId);
	}

	@Override
	public void onResult(String result) {
		String failure = EventActions.failureOf(result);
		if (failure != null) {
			Toast.makeText(activity, failure, Toast.LENGTH_SHORT).show();
			return;
		}
		EventActions.addLocal(activity, activity.eventId, activity.title);
		activity.subscribed = true;
		activity.updateSubscribeButton();
	}
}
