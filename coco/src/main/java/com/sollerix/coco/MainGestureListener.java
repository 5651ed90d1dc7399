package com.sollerix.coco;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Swipes on NewMain: a fling to the right, longer than minSwipeDistance and faster than
 * minFlingVelocity, opens the left menu; one to the left closes it.
 */
class MainGestureListener extends GestureDetector.SimpleOnGestureListener {
	final NewMain activity;

	MainGestureListener(NewMain activity) {
		this.activity = activity;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		if (e1 == null || e2 == null) {
			return false;
		}
		float dx = e2.getX() - e1.getX();
		// Mostly vertical flings belong to the calendar's own scrolling.
		if (Math.abs(dx) < activity.minSwipeDistance || Math.abs(velocityX) < activity.minFlingVelocity
				|| Math.abs(dx) < Math.abs(e2.getY() - e1.getY())) {
			return false;
		}
		// The "Right" calls of BidirSlidingLayout move the content to the right, showing the left menu.
		if (dx > 0 && !activity.slidingLayout.isLeftOpened()) {
			activity.slidingLayout.openRight();
			return true;
		} else if (dx < 0 && activity.slidingLayout.isLeftOpened()) {
			activity.slidingLayout.closeRight();
			return true;
		}
		return false;
	}
}
