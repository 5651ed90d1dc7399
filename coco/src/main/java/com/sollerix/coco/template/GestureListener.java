package com.sollerix.coco.template;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Position mode: a drag moves the picture; a tap on a label's place is that label's click (the
 * screen takes every touch while the picture is placed).
 */
class GestureListener extends GestureDetector.SimpleOnGestureListener {
	final ThemeCustom activity;

	GestureListener(ThemeCustom activity) {
		this.activity = activity;
	}

	@Override
	public boolean onDown(MotionEvent e) {
		return true;
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		activity.previewView.move(-distanceX, -distanceY);
		return true;
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		int x = (int) e.getRawX();
		int y = (int) e.getRawY();
		if (activity.leftRect != null && activity.leftRect.contains(x, y)) {
			activity.leftLabel.performClick();
		} else if (activity.rightRect != null && activity.rightRect.contains(x, y)) {
			activity.rightLabel.performClick();
		}
		return true;
	}
}
