/*
 * A ScrollView that intercepts touches only when ScrollView's own logic and a GestureDetector both
 * agree. interceptEnabled is reset to true on every ACTION_UP.
 */
package com.sollerix.coco.nd;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class VerticalDragScrollView extends ScrollView {
    private GestureDetector gestureDetector;
    boolean interceptEnabled = true;

    public VerticalDragScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(new GestureListener(this));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            interceptEnabled = true;
        }
        // Because && short-circuits, the detector sees an event only when the ScrollView would
        // intercept it.
        return super.onInterceptTouchEvent(ev) && gestureDetector
                .onTouchEvent(ev);
    }
}
