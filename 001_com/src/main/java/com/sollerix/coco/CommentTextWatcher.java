package com.sollerix.coco;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Shows how many of the 100 comment characters are left; CommentDialog.countChars counts a
 * multi-byte character as two.
 */
class CommentTextWatcher implements TextWatcher {
	final CommentDialog dialog;

	CommentTextWatcher(CommentDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		int left = 100 - CommentDialog.countChars(s.toString());
		dialog.countView.setText(String.format(dialog.getString(R.string.input_count_hint), left));
	}
}
