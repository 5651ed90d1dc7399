package com.sollerix.coco.template;

import android.view.KeyEvent;
import android.view.View;

/**
 * The title bar's back button leaves the screen the way the back key does.
 */
class BackButtonListener implements View.OnClickListener {
	final ThemeReplace activity;

	BackButtonListener(ThemeReplace activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}
}
