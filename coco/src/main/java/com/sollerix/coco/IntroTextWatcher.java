package com.sollerix.coco;

import android.text.Editable;

/**
 * Introduction field of CalendarGroupCreate: kept within 100 characters, the cap the group's
 * description has everywhere.
 */
class IntroTextWatcher extends AfterTextWatcher {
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
}
