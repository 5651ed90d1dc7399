package com.sollerix.coco.schedule;

import android.view.View;

/** The row's "我要参加" button (no order yet): enrols on the event's page, as EnrollClickListener does. */
class JoinClickListener implements View.OnClickListener {
	final HuodongScheduleActivity activity;

	JoinClickListener(HuodongScheduleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		EnrollClickListener.openEventPage(activity);
	}
}
