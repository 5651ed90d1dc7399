package com.sollerix.coco;

import android.text.Editable;

/**
 * Shows how many of the 100 comment characters are left; CommentDialog.countChars counts a
 * multi-byte character as two.
 */
class CommentTextWatcher extends AfterTextWatcher {
	final CommentDialog dialog;

	CommentTextWatcher(CommentDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void afterTextChanged(Editable s) {
		int left = 100 - CommentDialog.countChars(s.toString());
		dialog.countView.setText(String.format(dialog.getString(R.string.input_count_hint), left));
	}
}
