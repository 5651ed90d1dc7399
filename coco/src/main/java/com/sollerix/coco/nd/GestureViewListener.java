package com.sollerix.coco.nd;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * The detector listener of GestureView: it takes every gesture from its down event on, and once
 * a drag runs more sideways than up or down it asks the calendar's scrolling content not to take
 * the gesture over, as MonthSwitcherView does for its pages.
 */
class GestureViewListener extends GestureDetector.SimpleOnGestureListener {
    final GestureView owner;

    GestureViewListener(GestureView owner) {
        this.owner = owner;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        if (Math.abs(distanceX) > Math.abs(distanceY) && owner.fragment != null
                && owner.fragment.contentView != null) {
            owner.fragment.contentView.requestDisallowInterceptTouchEvent(true);
        }
        return false;
    }
}
