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
		if (activity.currentItem.isImported())
			return;
		activity.startPicker.setOnPickedListener(new DateTimePicker.OnPickedListener() {
			@Override
			public void onPicked(DateTimePicker picker) {
				activity.updateScheduleTime();
				activity.refreshView();
			}
		});
		activity.startPicker.show();
	}
}
