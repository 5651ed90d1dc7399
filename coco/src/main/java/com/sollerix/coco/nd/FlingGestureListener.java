/*
 * Calls onDropdown when a fling goes downward faster than minFlingVelocity and covers more than
 * minSwipeDistance. It returns true for every fling, so every fling counts as handled whether or
 * not the callback fired.
 */
package com.sollerix.coco.nd;

import android.view.GestureDetector;
import android.view.MotionEvent;

class FlingGestureListener extends GestureDetector.SimpleOnGestureListener {
    final SwipeView.ScrollToTopCallback listener;
    final SwipeView owner;

    FlingGestureListener(SwipeView owner, SwipeView.ScrollToTopCallback callback) {
        this.owner = owner;
        this.listener = callback;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float vX, float vY) {
        // Only a downward fling faster than minFlingVelocity and longer than minSwipeDistance scrolls to
        // top.
        if (vY > 0.0f && vY > owner.minFlingVelocity && e2.getY() - e1.getY() > owner.minSwipeDistance) {
            listener.onDropdown();
        }
        return true;
    }
}
