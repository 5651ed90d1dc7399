package com.sollerix.coco;

import android.app.Activity;
import android.view.View;

/**
 * Leave button of ScheduleLocation: closes without a location.
 */
class LocationConfirmListener implements View.OnClickListener {
	final ScheduleLocation activity;

	LocationConfirmListener(ScheduleLocation activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.setResult(Activity.RESULT_CANCELED);
		activity.finish();
	}
}
