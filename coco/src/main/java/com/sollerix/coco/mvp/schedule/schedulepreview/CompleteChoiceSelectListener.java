package com.sollerix.coco.mvp.schedule.schedulepreview;

import android.content.DialogInterface;

class CompleteChoiceSelectListener implements DialogInterface.OnClickListener {
	final SchedulePreviewActivity activity;

	CompleteChoiceSelectListener(SchedulePreviewActivity act) {
		activity = act;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Only records the choice. CompleteChoiceConfirmListener acts on it once confirmed.
		this.activity.selectedCompleteChoice = which;
	}
}
