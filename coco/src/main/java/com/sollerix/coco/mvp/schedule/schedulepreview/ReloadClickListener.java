package com.sollerix.coco.mvp.schedule.schedulepreview;

import android.view.View;

/**
 * Calls toggleCountdown on the presenter. The clicked view is ignored.
 */
class ReloadClickListener implements View.OnClickListener {
	final SchedulePreviewActivity activity;

	ReloadClickListener(SchedulePreviewActivity act) {
		activity = act;
	}

	@Override
	public void onClick(View v) {
		this.activity.presenter.toggleCountdown();
	}
}
