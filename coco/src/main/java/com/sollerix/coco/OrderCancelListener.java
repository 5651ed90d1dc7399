package com.sollerix.coco;

import android.view.View;

/**
 * Cancel button of MyCalendarSequence: closes the screen and keeps the saved order.
 */
class OrderCancelListener implements View.OnClickListener {
	private final MyCalendarSequence activity;

	OrderCancelListener(MyCalendarSequence activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
