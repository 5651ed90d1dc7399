package com.sollerix.coco;

import android.text.Editable;

/**
 * Marks ScheduleDesEdit's text as changed and lets the update runnable refresh the buttons.
 */
class DesTextWatcher extends AfterTextWatcher {
	final ScheduleDesEdit activity;

	DesTextWatcher(ScheduleDesEdit activity) {
		this.activity = activity;
	}

	@Override
	public void afterTextChanged(Editable s) {
		activity.textChanged = true;
		activity.handler.removeCallbacks(activity.updateRunnable);
		activity.handler.post(activity.updateRunnable);
	}
}
