package com.sollerix.coco;

import android.view.View;

import com.sollerix.coco.view.dialog.picker.DateTimePicker;

/**
 * Start time row of TheImportActivity: shows the start picker; the picked time goes into the
 * schedule and the texts are redrawn.
 */
class StartTimeClickListener implements View.OnClickListener {
	final TheImportActivity activity;

	StartTimeClickListener(TheImportActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		showPicker(activity, activity.startPicker);
	}

	/** Shows a time picker of a schedule not yet imported; the picked time is applied and redrawn. */
	static void showPicker(final TheImportActivity activity, DateTimePicker timePicker) {
		if (activity.currentItem.isImported())
			return;
		timePicker.setOnPickedListener(new DateTimePicker.OnPickedListener() {
			@Override
			public void onPicked(DateTimePicker picker) {
				activity.updateScheduleTime();
				activity.refreshView();
			}
		});
		timePicker.show();
	}
}
