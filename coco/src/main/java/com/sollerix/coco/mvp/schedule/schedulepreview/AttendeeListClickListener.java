/*
 * Forwards a click in the schedule preview to the presenter's openAttendeeList, and the clicked
 * view is not used.
 */
package com.sollerix.coco.mvp.schedule.schedulepreview;

import android.view.View;

class AttendeeListClickListener implements View.OnClickListener {
	final SchedulePreviewActivity activity;

	AttendeeListClickListener(SchedulePreviewActivity act) {
		activity = act;
	}

	@Override
	public void onClick(View v) {
		this.activity.presenter.openAttendeeList();
	}
}
