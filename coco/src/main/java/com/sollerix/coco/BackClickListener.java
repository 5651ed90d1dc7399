package com.sollerix.coco;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;

/**
 * The title bar's back button acts as the back key, so a screen that handles the key itself
 * (CalendarEdit reports its result there) leaves the same way; others just close.
 */
class BackClickListener implements View.OnClickListener {
	final Activity activity;

	BackClickListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}
}
