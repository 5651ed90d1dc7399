package com.sollerix.coco;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.util.TimerTask;

/**
 * Opens the soft keyboard on CalendarName's name field once the delay it is posted with passes.
 */
class ShowKeyboardTask extends TimerTask {
	final CalendarName activity;
	final EditText editText;

	ShowKeyboardTask(CalendarName activity, EditText editText) {
		this.activity = activity;
		this.editText = editText;
	}

	@Override
	public void run() {
		InputMethodManager inputManager = (InputMethodManager) activity.getApplicationContext()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (inputManager != null)
			inputManager.showSoftInput(editText, 0);
	}
}
