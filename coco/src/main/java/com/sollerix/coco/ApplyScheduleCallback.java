package com.sollerix.coco;

/**
 * SearchCalendarOrSchedule's subscription request for the calendar of a found schedule: asks the
 * server to follow it, keeps it locally, and marks the rows of that calendar; a failure is shown.
 */
class ApplyScheduleCallback extends ApplyCallback {
	final SearchCalendarOrSchedule activity;

	ApplyScheduleCallback(SearchCalendarOrSchedule activity, long calendarId) {
		super(activity, calendarId);
		this.activity = activity;
	}

	@Override
	void onApplied() {
		activity.attachCalendars(calendarId, true);
	}
}
