package com.sollerix.coco;

import android.view.View;

import com.sollerix.coco.view.dialog.picker.DateTimePicker;

import java.util.Calendar;

/**
 * Deadline button of TheImportActivity's to-do editor: picks a date, which becomes the deadline
 * shown on the button.
 */
class DeadlineClickListener implements View.OnClickListener {
	final TheImportActivity activity;

	DeadlineClickListener(TheImportActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.currentItem.isImported())
			return;
		Calendar calendar = Calendar.getInstance();
		if (activity.deadline != null && activity.deadline.getTime() != 0)
			calendar.setTime(activity.deadline);
		new DateTimePicker(activity, true, true, calendar, false)
				.setOnPickedListener(new DateTimePicker.OnPickedListener() {
					@Override
					public void onPicked(DateTimePicker picker) {
						Calendar c = picker.getCalendar();
						activity.deadline = c.getTime();
						activity.deadlineButton.setText(c.get(Calendar.YEAR) + "/" + (c.get(Calendar.MONTH) + 1) + "/"
								+ c.get(Calendar.DAY_OF_MONTH) + " 截止");
					}
				}).show();
	}
}
