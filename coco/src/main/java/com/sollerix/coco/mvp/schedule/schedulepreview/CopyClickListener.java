package com.sollerix.coco.mvp.schedule.schedulepreview;

import android.view.View;

/**
 * Calls onPreviewShown on the presenter. The clicked view is ignored.
 */
class CopyClickListener implements View.OnClickListener {
	final SchedulePreviewActivity activity;

	CopyClickListener(SchedulePreviewActivity act) {
		activity = act;
	}

	@Override
	public void onClick(View v) {
		this.activity.presenter.onPreviewShown();
	}
}
