package com.sollerix.coco;

import android.view.View;

import com.sollerix.coco.view.dialog.picker.DateTimePicker;

/**
 * End time row of TheImportActivity: shows the end picker; the picked time goes into the
 * schedule and the texts are redrawn.
 */
class EndTimeClickListener implements View.OnClickListener {
	final TheImportActivity activity;

	EndTimeClickListener(TheImportActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.currentItem.isImported())
			return;
		activity.endPicker.setOnPickedListener(new DateTimePicker.OnPickedListener() {
			@Override
			public void onPicked(DateTimePicker picker) {
				activity.updateScheduleTime();
				activity.refreshView();
			}
		});
		activity.endPicker.show();
	}
}
