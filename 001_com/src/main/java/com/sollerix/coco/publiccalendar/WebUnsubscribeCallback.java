package com.sollerix.coco.publiccalendar;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.sollerix.coco.publiccalendar.actions.EventActions;
import com.sollerix.coco.tasks.SubscribeTask;

/**
 * Unfollows the calendar a page asked for; on success its local copy goes too.
 */
class WebUnsubscribeCallback implements SubscribeTask.Callback {
	final WebActivity activity;
	final long id;

	WebUnsubscribeCallback(WebActivity activity, long id) {
		this.activity = activity;
		this.id = id;
	}

	@Override
	public String doRequest(Context context, String action, Object... params) {
		return EventActions.requestUnfollow(context, id);
	}

	@Override
	public void onResult(String result) {
		String failure = EventActions.failureOf(result);
		if (failure != null) {
			Toast.makeText(activity, failure, Toast.LENGTH_SHORT).show();
			return;
		}
		activity.removeLocal(id);
		activity.sendBroadcast(new Intent("coco.action.unsubscribe.calendar"));
	}
}
