/*
 * Makes the email field's cursor visible on any touch and returns false, so the field still
 * handles the touch itself.
 */
package com.sollerix.export;

import android.view.MotionEvent;
import android.view.View;

class EditTextTouchListener implements View.OnTouchListener {
	final ValidateEmailActivity activity;

	EditTextTouchListener(ValidateEmailActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		activity.emailInput.setCursorVisible(true);
		return false;
	}
}
