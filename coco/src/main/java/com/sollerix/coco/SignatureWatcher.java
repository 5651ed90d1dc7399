package com.sollerix.coco;

import android.text.Editable;

/**
 * Keeps the count line of CalendarSignature up to date: the characters left out of 30, or how far
 * the text runs over.
 */
class SignatureWatcher extends AfterTextWatcher {
	final CalendarSignature activity;

	SignatureWatcher(CalendarSignature activity) {
		this.activity = activity;
	}

	@Override
	public void afterTextChanged(Editable s) {
		int count = 30 - s.length();
		if (count < 0)
			activity.countView.setText(String.format(
					activity.getString(R.string.signature_count_over), Integer.valueOf(-count)));
		else
			activity.countView.setText(String.format(
					activity.getString(R.string.signature_count_left), Integer.valueOf(count)));
	}
}
