/*
 * Keeps the activity's emailEdited flag in step with the email field: true while the text is
 * non-empty, false once it is cleared. Only onTextChanged acts.
 */
package com.sollerix.export;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

class EditTextWatcher implements TextWatcher {
	final ValidateEmailActivity activity;

	EditTextWatcher(ValidateEmailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		activity.emailEdited = !TextUtils.isEmpty(s);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
