package com.sollerix.coco.nd;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Decides for VerticalDragScrollView whether a drag is vertical: the first scroll step of a gesture that moves
 * more sideways than up or down turns interception off until the gesture ends, so a horizontally
 * scrolling child keeps the gesture.
 */
class GestureListener extends GestureDetector.SimpleOnGestureListener {
    final VerticalDragScrollView owner;

    GestureListener(VerticalDragScrollView owner) {
        this.owner = owner;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        if (owner.interceptEnabled) {
            owner.interceptEnabled = Math.abs(distanceY) >= Math.abs(distanceX);
        }
        return owner.interceptEnabled;
    }
}
