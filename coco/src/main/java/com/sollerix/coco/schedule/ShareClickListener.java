package com.sollerix.coco.schedule;

import android.view.View;

/**
 * The public schedule cannot be edited, so the header button shares it: without a channel the
 * share screen lists the targets.
 */
class ShareClickListener implements View.OnClickListener {
	final PublicScheduleActivity activity;

	ShareClickListener(PublicScheduleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.shareSchedule(-1);
	}
}
