package com.sollerix.coco.schedule;

import android.app.Dialog;
import android.view.View;

import com.sollerix.android.calendar365.calendar.Schedule;

/**
 * Click handler that closes the dialog and then opens the quick time picker for the schedule.
 */
class QuickTimePickerListener implements View.OnClickListener {

	final SchedulePreviewDialog owner;

	final Dialog dialog;

	final Schedule schedule;

	QuickTimePickerListener(
			SchedulePreviewDialog owner, Dialog dialog, Schedule schedule
	) {
		super();
		this.owner = owner;
		this.dialog = dialog;
		this.schedule = schedule;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		ScheduleOpener.showQuickTimePicker(owner.context, schedule);
	}

}
