package com.sollerix.coco;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Marks ScheduleDesEdit's text as changed and lets the update runnable refresh the buttons.
 */
class DesTextWatcher implements TextWatcher {
	final ScheduleDesEdit activity;

	DesTextWatcher(ScheduleDesEdit activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		activity.textChanged = true;
		activity.handler.removeCallbacks(activity.updateRunnable);
		activity.handler.post(activity.updateRunnable);
	}
}
