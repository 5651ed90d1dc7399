package com.sollerix.coco;

import android.app.Activity;
import android.view.View;

/**
 * Save button of MyCalendarSequence: stores the order shown and closes the screen.
 */
class OrderSaveListener implements View.OnClickListener {
	private final MyCalendarSequence activity;

	OrderSaveListener(MyCalendarSequence activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.saveCalendarOrder();
		activity.setResult(Activity.RESULT_OK);
		activity.finish();
	}
}
