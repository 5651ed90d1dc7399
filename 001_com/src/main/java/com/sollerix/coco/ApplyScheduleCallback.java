package com.sollerix.coco;

import android.content.Context;
import android.widget.Toast;

import com.sollerix.coco.publiccalendar.actions.EventActions;
import com.sollerix.coco.tasks.SubscribeTask;

/**
 * SearchCalendarOrSchedule's subscription request for the calendar of a found schedule: asks the
 * server to follow it, keeps it locally, and marks the rows of that calendar; a failure is shown.
 */
class ApplyScheduleCallback implements SubscribeTask.Callback {
	final SearchCalendarOrSchedule activity;
	final long calendarId;

	ApplyScheduleCallback(SearchCalendarOrSchedule activity, long calendarId) {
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
		activity.attachCalendars(calendarId, true);
	}
}
