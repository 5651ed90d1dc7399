package com.sollerix.coco.schedule;

import android.view.View;

/**
 * Cancel button of the network address editor: closes it without a result.
 */
class LocationCancelListener implements View.OnClickListener {
	final ScheduleNetWorkLocationActivity activity;

	LocationCancelListener(ScheduleNetWorkLocationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.hideKeyboard();
		activity.finish();
	}
}
