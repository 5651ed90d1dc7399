package com.sollerix.coco.mvp.schedule.schedulepreview;

import android.view.View;

/**
 * Calls onCountdownArrowClicked on the presenter. The clicked view is ignored.
 */
class CountdownArrowClickListener implements View.OnClickListener {
	final SchedulePreviewActivity activity;

	CountdownArrowClickListener(SchedulePreviewActivity act) {
		activity = act;
	}

	@Override
	public void onClick(View v) {
		this.activity.presenter.onCountdownArrowClicked();
	}
}
