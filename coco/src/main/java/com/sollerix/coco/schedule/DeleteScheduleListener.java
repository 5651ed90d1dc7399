package com.sollerix.coco.schedule;

import android.app.Dialog;
import android.view.View;

import com.sollerix.android.calendar365.calendar.Schedule;

/**
 * Click handler that closes the dialog and then opens the quick time picker for the schedule.
 * Despite the class name, it does not delete anything.
 */
class DeleteScheduleListener implements View.OnClickListener {

	final SchedulePreviewDialog owner;

	final Dialog dialog;

	final Schedule schedule;

	DeleteScheduleListener(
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
