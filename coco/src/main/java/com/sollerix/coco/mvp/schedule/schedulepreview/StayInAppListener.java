/*
 * Dialog button handler that only asks the presenter to clear its share state, and the button
 * index is not used.
 */
package com.sollerix.coco.mvp.schedule.schedulepreview;

import android.content.DialogInterface;

class StayInAppListener implements DialogInterface.OnClickListener {
	final SchedulePreviewActivity activity;

	StayInAppListener(SchedulePreviewActivity act) {
		activity = act;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		this.activity.presenter.clearShareState();
	}
}
