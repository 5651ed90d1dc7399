package com.sollerix.coco;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps CalendarName's count line up to date against its 12-character budget, the same way
 * onCreate first fills it.
 */
class CalendarNameTextWatcher implements TextWatcher {
	final CalendarName activity;

	CalendarNameTextWatcher(CalendarName activity) {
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
		int leftCount = 12 - s.length();
		if (leftCount < 0)
			activity.countHint.setText(String.format(activity.getString(R.string.entering_hint_out), -leftCount));
		else
			activity.countHint.setText(String.format(activity.getString(R.string.entering_hint), leftCount));
	}
}
