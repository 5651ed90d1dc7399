package com.sollerix.coco.schedule;

import android.content.Intent;
import android.view.View;

import com.sollerix.coco.AllEdit;

/**
 * The owner's reminder action opens the schedule in the editor, where its alarms are set; the
 * preview reloads them in onResume.
 */
class ReminderClickListener implements View.OnClickListener {
	final SchedulePreviewActivity activity;

	ReminderClickListener(SchedulePreviewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, AllEdit.class);
		intent.putExtra("type", "schedule");
		intent.putExtra("id", activity.schedule.getId());
		activity.startActivity(intent);
	}
}
