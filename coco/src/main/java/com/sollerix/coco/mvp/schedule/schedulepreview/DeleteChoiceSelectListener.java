package com.sollerix.coco.mvp.schedule.schedulepreview;

import android.content.DialogInterface;

class DeleteChoiceSelectListener implements DialogInterface.OnClickListener {
	final SchedulePreviewActivity activity;

	DeleteChoiceSelectListener(SchedulePreviewActivity act) {
		activity = act;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Only records the choice. DeleteChoiceConfirmListener reads selectedDeleteChoice once confirmed.
		this.activity.selectedDeleteChoice = which;
	}
}
