package com.sollerix.coco;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.sollerix.coco.publiccalendar.actions.EventActions;
import com.sollerix.coco.tasks.SubscribeTask;

/**
 * Follows ("subscribe") or leaves ("unsubscribe") the calendar of CalendarEdit on the server. A
 * followed calendar starts syncing and the screen switches to its unsubscribe button; a calendar
 * left loses its local copy and the screen closes, telling its caller it is no longer subscribed.
 */
class SubscribeResultCallback implements SubscribeTask.Callback {
	final CalendarEdit activity;
	String action;

	SubscribeResultCallback(CalendarEdit activity) {
		this.activity = activity;
	}

	@Override
	public String doRequest(Context context, String action, Object... params) {
		this.action = action;
		if ("unsubscribe".equals(action))
			return EventActions.requestUnfollow(context, activity.subscribedId);
		return EventActions.requestFollow(context, activity.subscribedId);
	}

	@Override
	public void onResult(String result) {
		String failure = EventActions.failureOf(result);
		if (failure != null) {
			Toast.makeText(activity, failure, Toast.LENGTH_SHORT).show();
			return;
		}
		if ("unsubscribe".equals(action)) {
			EventActions.removeLocal(activity, activity.subscribedId);
			activity.sendBroadcast(new Intent("coco.action.unsubscribe.calendar"));
			Intent data = new Intent();
			data.putExtra("id", activity.cid);
			data.putExtra("subbed", false);
			activity.setResult(CalendarEdit.RESULT_OK, data);
			activity.finish();
		} else {
			EventActions.addLocal(activity, activity.subscribedId, activity.calendarName);
			CalendarEdit.purpose = 5;
			activity.setupSubscribeButtons();
		}
	}
}
