package com.sollerix.coco.publiccalendar;

import android.content.Context;
import android.widget.Toast;

import com.sollerix.coco.publiccalendar.actions.EventActions;
import com.sollerix.coco.tasks.SubscribeTask;

/**
 * Follows the calendar a page asked for; the page reloads on the broadcast that follows.
 */
class WebSubscribeCallback implements SubscribeTask.Callback {
	final WebActivity activity;
	final long id;

	WebSubscribeCallback(WebActivity activity, long id) {
		this.activity = activity;
		this.id = id;
	}

	@Override
	public String doRequest(Context context, String action, Object... params) {
		return EventActions.requestFollow(context, id);
	}

	@Override
	public void onResult(String result) {
		String failure = EventActions.failureOf(result);
		if (failure != null) {
			Toast.makeText(activity, failure, Toast.LENGTH_SHORT).show();
			return;
		}
		EventActions.addLocal(activity, id, null);
	}
}
