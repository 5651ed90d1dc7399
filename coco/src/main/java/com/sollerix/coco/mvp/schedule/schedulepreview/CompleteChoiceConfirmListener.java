package com.sollerix.coco.mvp.schedule.schedulepreview;

import android.content.DialogInterface;

class CompleteChoiceConfirmListener implements DialogInterface.OnClickListener {
	final SchedulePreviewActivity activity;

	CompleteChoiceConfirmListener(SchedulePreviewActivity act) {
		activity = act;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Passes the index stored by CompleteChoiceSelectListener, not this button's which.
		this.activity.presenter.onCheckChoice(this.activity.selectedCompleteChoice);
	}
}
