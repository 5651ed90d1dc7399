package com.sollerix.coco;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

/**
 * The keyboard's "next" key on CalendarName's name field closes the keyboard and moves the focus
 * on to the title bar's button.
 */
class EditorActionListener implements TextView.OnEditorActionListener {
	final CalendarName activity;
	final View nextView;

	EditorActionListener(CalendarName activity, View nextView) {
		this.activity = activity;
		this.nextView = nextView;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		if (actionId != EditorInfo.IME_ACTION_NEXT)
			return false;
		InputMethodManager inputManager = (InputMethodManager) activity
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (inputManager != null)
			inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
		nextView.requestFocus();
		return true;
	}
}
