package com.sollerix.birthday.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.sollerix.coco.R;

/**
 * Keeps the blessing screen's character count in step with the text, with the same format the
 * screen starts from (count 0).
 */
class WordCountWatcher implements TextWatcher {
	final SendBlessingActivity activity;

	WordCountWatcher(SendBlessingActivity activity) {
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
		activity.wordCountView.setText(activity.getString(R.string.birthday_input_char, s.length()));
	}
}
