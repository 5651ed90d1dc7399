package com.sollerix.coco.mvp.schedule.schedulepreview;

import android.content.DialogInterface;

class AlarmSelectListener implements DialogInterface.OnClickListener {
	final SchedulePreviewActivity activity;

	AlarmSelectListener(SchedulePreviewActivity act) {
		activity = act;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Only records the choice. ConfirmDialogListener acts on it once confirmed.
		this.activity.selectedRepeatIndex = which;
	}
}
