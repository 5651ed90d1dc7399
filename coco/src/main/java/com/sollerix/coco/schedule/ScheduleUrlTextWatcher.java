package com.sollerix.coco.schedule;

import android.graphics.Color;
import android.text.Editable;
import android.widget.TextView;

import com.sollerix.coco.AfterTextWatcher;
import com.sollerix.coco.R;

/**
 * Marks the URL as edited on the first change and turns the confirm button on, which
 * ScheduleUrlActivity leaves greyed out and not clickable until then.
 */
class ScheduleUrlTextWatcher extends AfterTextWatcher {
	final ScheduleUrlActivity activity;

	ScheduleUrlTextWatcher(ScheduleUrlActivity activity) {
		this.activity = activity;
	}

	@Override
	public void afterTextChanged(Editable s) {
		if (!activity.edited) {
			activity.edited = true;
			TextView confirmButton = (TextView) activity.findViewById(R.id.url_confirm_button);
			confirmButton.setTextColor(Color.parseColor("#1b1d1f"));
			confirmButton.setClickable(true);
		}
	}
}
