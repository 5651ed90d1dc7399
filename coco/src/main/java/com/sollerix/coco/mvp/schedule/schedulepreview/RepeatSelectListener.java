package com.sollerix.coco.mvp.schedule.schedulepreview;

import android.content.DialogInterface;

class RepeatSelectListener implements DialogInterface.OnClickListener {
	final SchedulePreviewActivity activity;

	RepeatSelectListener(SchedulePreviewActivity act) {
		activity = act;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Only records the choice. ReminderConfirmListener reads selectedReminderIndex once confirmed.
		this.activity.selectedReminderIndex = which;
	}
}
