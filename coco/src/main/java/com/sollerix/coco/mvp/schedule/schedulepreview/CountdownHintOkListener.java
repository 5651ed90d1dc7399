package com.sollerix.coco.mvp.schedule.schedulepreview;

import android.view.View;

/**
 * Calls hideCountdownArrow on the presenter. The clicked view is ignored.
 */
class CountdownHintOkListener implements View.OnClickListener {
	final SchedulePreviewActivity activity;

	CountdownHintOkListener(SchedulePreviewActivity act) {
		activity = act;
	}

	@Override
	public void onClick(View v) {
		this.activity.presenter.hideCountdownArrow();
	}
}
