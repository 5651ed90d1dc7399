/*
 * Forwards a click on the countdown toggle to the presenter's toggleCountdown, and the view
 * argument is not used.
 */
package com.sollerix.coco.mvp.schedule.schedulepreview;

import android.view.View;

class CountdownToggleClickListener implements View.OnClickListener {
	final SchedulePreviewActivity activity;

	CountdownToggleClickListener(SchedulePreviewActivity act) {
		activity = act;
	}

	@Override
	public void onClick(View v) {
		this.activity.presenter.toggleCountdown();
	}
}
