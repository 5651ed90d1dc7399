package com.sollerix.coco;

/**
 * SearchCalendar's subscription request for one calendar: asks the server to follow it, keeps
 * it locally when that went through and marks it subscribed in the list; a failure is shown.
 */
class ApplyResultListener extends ApplyCallback {
	final SearchCalendar activity;

	ApplyResultListener(SearchCalendar activity, long calendarId) {
		super(activity, calendarId);
		this.activity = activity;
	}

	@Override
	void onApplied() {
		activity.refreshResults(calendarId, true);
	}
}
