/*
 * Forwards a click to the presenter's inviteAttendee, and the clicked view is not used.
 */
package com.sollerix.coco.mvp.schedule.schedulepreview;

import android.view.View;

class InviteClickListener implements View.OnClickListener {
	final SchedulePreviewActivity activity;

	InviteClickListener(SchedulePreviewActivity act) {
		activity = act;
	}

	@Override
	public void onClick(View v) {
		this.activity.presenter.inviteAttendee();
	}
}
