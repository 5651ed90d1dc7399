package com.sollerix.coco.schedule;

import android.view.View;

/** "管理活动" (the user has an order): the order is managed on the event's page, opened for a result. */
class ManageOrderClickListener implements View.OnClickListener {
	final HuodongScheduleActivity activity;

	ManageOrderClickListener(HuodongScheduleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		EnrollClickListener.openEventPage(activity);
	}
}
