/*
 * A FrameLayout that passes every touch event reaching its own onTouchEvent to a GestureDetector,
 * whose GestureViewListener is given this view; each constructor builds the detector.
 */
package com.sollerix.coco.nd;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.sollerix.coco.fragment.CalendarFragment;

public class GestureView extends FrameLayout {
    public CalendarFragment fragment;
    private GestureDetector gestureDetector;
    public GestureView(Context context) {
        super(context);
        this.initDetector(context);
    }
    public GestureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initDetector(context);
    }
    public GestureView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.initDetector(context);
    }
    private void initDetector(Context context){
        gestureDetector = new GestureDetector(context, new GestureViewListener(this));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        return super.dispatchTouchEvent(event);
    }
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        gestureDetector.onTouchEvent(event);
        // Returning true keeps the rest of the gesture (moves and the final up) coming here, which
        // the detector needs to recognise scrolls and flings.
        return true;
    }

}
