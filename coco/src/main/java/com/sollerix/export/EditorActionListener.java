/*
 * Lets the keyboard's send action do what tapping the send button does, by passing sendButton to
 * the activity's click listener.
 */
package com.sollerix.export;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class EditorActionListener implements TextView.OnEditorActionListener {
	final ValidateEmailActivity activity;

	EditorActionListener(ValidateEmailActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// True consumes the send action; any other action returns false and keeps its default
		// handling.
		if (actionId == EditorInfo.IME_ACTION_SEND) {
			activity.clickListener.onClick(activity.sendButton);
			return true;
		}
		return false;
	}
}
