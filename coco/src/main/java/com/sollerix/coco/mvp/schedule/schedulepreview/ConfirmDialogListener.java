package com.sollerix.coco.mvp.schedule.schedulepreview;

import android.content.DialogInterface;

class ConfirmDialogListener implements DialogInterface.OnClickListener {
	final SchedulePreviewActivity activity;

	ConfirmDialogListener(SchedulePreviewActivity act) {
		activity = act;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Passes the index stored by CompleteChoiceSelectListener, not this button's which.
		this.activity.presenter.onCheckChoice(this.activity.selectedCompleteChoice);
	}
}
