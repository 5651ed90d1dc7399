/*
 * Forwards a click to the presenter's toggleComplete, and the clicked view is ignored, so any view
 * can share this listener.
 */
package com.sollerix.coco.mvp.schedule.schedulepreview;

import android.view.View;

class ToggleCompleteClickListener implements View.OnClickListener {
	final SchedulePreviewActivity activity;

	ToggleCompleteClickListener(SchedulePreviewActivity act) {
		activity = act;
	}

	@Override
	public void onClick(View v) {
		this.activity.presenter.toggleComplete();
	}
}
