package com.sollerix.coco.view;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Gesture listener that passes a long press to the owner's longClickListener, if one is set, along
 * with the view taken from the owner's viewRef.
 */
class LongPressListener extends GestureDetector.SimpleOnGestureListener {
    final LongPressTarget owner;

    LongPressListener(LongPressTarget owner) {
        this.owner = owner;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        if (owner.longClickListener != null)
            owner.longClickListener.onLongClick((View) owner.viewRef.get());
    }
}
