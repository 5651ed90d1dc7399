package com.sollerix.coco.mvp.schedule.schedulepreview;

import android.content.DialogInterface;

class ReturnToSourceListener implements DialogInterface.OnClickListener {
	final SchedulePreviewActivity activity;

	ReturnToSourceListener(SchedulePreviewActivity act) {
		activity = act;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Calls openSourceUrl on the presenter. The button index is ignored.
		this.activity.presenter.openSourceUrl();
	}
}
