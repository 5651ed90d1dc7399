package com.sollerix.coco;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touching SelectContact's contact list puts the keyboard away; the touch itself goes on.
 */
class InputTouchListener implements View.OnTouchListener {
	final SelectContact activity;

	InputTouchListener(SelectContact activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (v == activity.contactListView && event.getAction() == MotionEvent.ACTION_DOWN) {
			activity.hideKeyboard();
		}
		return false;
	}
}
