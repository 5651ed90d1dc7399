package com.sollerix.coco.schedule;

import android.view.View;

/** "活动凭证" (the user has an order): the voucher is shown on the event's page, opened for a result. */
class VoucherClickListener implements View.OnClickListener {
	final HuodongScheduleActivity activity;

	VoucherClickListener(HuodongScheduleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		EnrollClickListener.openEventPage(activity);
	}
}
