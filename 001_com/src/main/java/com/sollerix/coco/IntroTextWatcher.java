package com.sollerix.coco;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Introduction field of CalendarGroupCreate: kept within 100 characters, the cap the group's
 * description has everywhere.
 */
class IntroTextWatcher implements TextWatcher {
	final CalendarGroupCreate activity;

	IntroTextWatcher(CalendarGroupCreate activity) {
		this.activity = activity;
	}

	@Override
	public void afterTextChanged(Editable editable) {
		String intro = editable.toString();
		if (intro.length() > 100) {
			activity.introEdit.setText(intro.substring(0, 100));
			activity.introEdit.setSelection(100);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
