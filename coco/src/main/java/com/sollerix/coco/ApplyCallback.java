package com.sollerix.coco;

import android.content.Context;
import android.widget.Toast;

import com.sollerix.coco.publiccalendar.actions.EventActions;
import com.sollerix.coco.tasks.SubscribeTask;

/**
 * A search screen's subscription request for one calendar: asks the server to follow it and keeps
 * it locally when that went through; a failure is shown, success goes to onApplied.
 */
abstract class ApplyCallback implements SubscribeTask.Callback {
	final Context context;
	final long calendarId;

	ApplyCallback(Context context, long calendarId) {
		this.context = context;
		this.calendarId = calendarId;
	}

	/** Marks the calendar subscribed on the screen. */
	abstract void onApplied();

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
			Toast.makeText(context, failure, Toast.LENGTH_SHORT).show();
			return;
		}
		onApplied();
	}
}
