package com.sollerix.coco.publiccalendar;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.sollerix.coco.publiccalendar.actions.EventActions;
import com.sollerix.coco.tasks.SubscribeTask;

/**
 * Unfollows a calendar on the server; on success drops its local copy, tells the other screens
 * and runs the screen's own update.
 */
class UnfollowCallback implements SubscribeTask.Callback {
	final Context context;
	final long id;
	final Runnable onDone;

	UnfollowCallback(Context context, long id, Runnable onDone) {
		this.context = context;
		this.id = id;
		this.onDone = onDone;
	}

	@Override
	public String doRequest(Context context, String action, Object... params) {
		return EventActions.requestUnfollow(context, id);
	}

	@Override
	public void onResult(String result) {
		String failure = EventActions.failureOf(result);
		if (failure != null) {
			Toast.makeText(context, failure, Toast.LENGTH_SHORT).show();
			return;
		}
		EventActions.removeLocal(context, id);
		context.sendBroadcast(new Intent("coco.action.unsubscribe.calendar"));
		if (onDone != null)
			onDone.run();
	}
}
