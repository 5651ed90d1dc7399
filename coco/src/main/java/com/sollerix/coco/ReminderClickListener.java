package com.sollerix.coco;

import android.view.View;

/**
 * All-day cell of TheImportActivity's schedule editor: switches the schedule between all-day and timed.
 */
class ReminderClickListener implements View.OnClickListener {
	final TheImportActivity activity;

	ReminderClickListener(TheImportActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.currentItem.isImported())
			return;
		activity.updateScheduleTime();
		activity.schedule.setAllDayEvent(!activity.schedule.isAllDayEvent());
		activity.refreshView();
	}
}
