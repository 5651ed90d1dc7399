package com.sollerix.coco;

import android.text.Editable;

/**
 * Keeps CalendarName's count line up to date against its 12-character budget, the same way
 * onCreate first fills it.
 */
class CalendarNameTextWatcher extends AfterTextWatcher {
	final CalendarName activity;

	CalendarNameTextWatcher(CalendarName activity) {
		this.activity = activity;
	}

	@Override
	public void afterTextChanged(Editable s) {
		int leftCount = 12 - s.length();
		if (leftCount < 0)
			activity.countHint.setText(String.format(activity.getString(R.string.entering_hint_out), -leftCount));
		else
			activity.countHint.setText(String.format(activity.getString(R.string.entering_hint), leftCount));
	}
}
