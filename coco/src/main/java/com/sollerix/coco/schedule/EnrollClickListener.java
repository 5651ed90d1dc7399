package com.sollerix.coco.schedule;

import android.content.Intent;
import android.view.View;

/**
 * "我要参加": the enrolment is done on the event's own page (the schedule's url), opened in
 * NewHuodongWebView for a result; an OK result makes HuodongScheduleActivity reload the order.
 */
class EnrollClickListener implements View.OnClickListener {
	static final int REQUEST_EVENT_PAGE = 1;

	final HuodongScheduleActivity activity;

	EnrollClickListener(HuodongScheduleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		openEventPage(activity);
	}

	static void openEventPage(HuodongScheduleActivity activity) {
		Intent intent = new Intent(activity, NewHuodongWebView.class);
		intent.putExtra("url", activity.schedule.getUrl());
		activity.startActivityForResult(intent, REQUEST_EVENT_PAGE);
	}
}
