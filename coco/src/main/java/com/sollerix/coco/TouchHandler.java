package com.sollerix.coco;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;

/**
 * The month sheet's container passes on touches inside its bounds (to the sheet) and consumes the
 * ones outside, such as x = -5.
 */
class TouchHandler implements View.OnTouchListener {
	final Activity activity;

	TouchHandler(Activity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		float x = event.getX();
		float y = event.getY();
		return !(x >= 0 && x <= v.getWidth() && y >= 0 && y <= v.getHeight());
	}
}
