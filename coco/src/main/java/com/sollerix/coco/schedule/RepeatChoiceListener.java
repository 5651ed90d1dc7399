/*
 * Stores the index of the tapped dialog item as weekOrder. RepeatPickerListener reads that value
 * when its dialog button is clicked.
 */
package com.sollerix.coco.schedule;

import android.content.DialogInterface;

class RepeatChoiceListener implements DialogInterface.OnClickListener {
	final ScheduleRepeatActivity activity;

	RepeatChoiceListener(ScheduleRepeatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.weekOrder = which;
	}
}
