package com.sollerix.coco.mvp.schedule.schedulepreview;

import android.content.DialogInterface;

class CancelDeleteListener implements DialogInterface.OnClickListener {
	final SchedulePreviewActivity activity;

	CancelDeleteListener(SchedulePreviewActivity act) {
		activity = act;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Calls openLocation on the presenter. The button index is ignored.
		this.activity.presenter.openLocation();
	}
}
