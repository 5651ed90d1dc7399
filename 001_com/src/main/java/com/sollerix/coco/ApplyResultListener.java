package com.sollerix.coco;

import android.content.Context;
import android.widget.Toast;

import com.sollerix.coco.publiccalendar.actions.EventActions;
import com.sollerix.coco.tasks.SubscribeTask;

/**
 * SearchCalendar's subscription request for one calendar: asks the server to follow it, keeps
 * it locally when that went through and marks it subscribed in the list; a failure is shown.
 */
class ApplyResultListener implements SubscribeTask.Callback {
	final SearchCalendar activity;
	final long calendarId;

	ApplyResultListener(SearchCalendar activity, long calendarId) {
		this.activity = activity;
		this.calendarId = calendarId;
	}

	@Override
	public String doRequest(Context context, String action, Object... params) {
		String result = EventActions.requestFollow(context, calendarId);
		if (EventActions.failureOf(result) == null) {
			EventActions.addLocal(context, calendarId, null);
		}
		return result;
	}

	@Override
	public void onResult(String result) {
		String failure = EventActions.failureOf(result);
		if (failure != null) {
			Toast.makeText(activity, failure, Toast.LENGTH_SHORT).show();
			return;
		}
		activity.refreshResults(calendarId, true);
	}
}
