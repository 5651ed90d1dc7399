/*
 * Hosts one inner line view, 1 dp wide and full height, set in from the left, and shows or hides
 * it by alpha rather than visibility. Its touch handlers decline every event and tell the parent
 * given to setParent that it may intercept again.
 */
package com.sollerix.coco.groupcalendar;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;

/**
 * Thin vertical line that can be shown or hidden; it never consumes touch events.
 */
public class TimelineDividerView extends FrameLayout {

    private FrameLayout line;

    public TimelineDividerView(Context context) {
        super(context);
        initLine();
    }

    private float dpToPx(float dp) {
        // Adding 0.5 makes the callers' int casts round to nearest. For example, 1 dp at density 2
        // gives 2.5, which casts to 2.
        return dp * getResources().getDisplayMetrics().density + 0.5f;
    }

    private void initLine() {
        line = new FrameLayout(getContext());
        line.setBackgroundColor(0x93a1aaaf);
        LayoutParams lineParams = new LayoutParams((int) dpToPx(1), LayoutParams.MATCH_PARENT);
        // The line sits 21.78 dp from the left edge; at density 3 that is 65.34 plus 0.5, which
        // casts to 65 px.
        lineParams.leftMargin = (int) dpToPx(21.78f);
        addView(line, lineParams);
    }

    public void show() {
        // Changing alpha leaves the line in place in the layout, so showing it does not move
        // anything.
        ViewCompat.setAlpha(line, 1f);
    }

    // Event interception stuff

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // setParent must be called before any touch reaches this view, because the parent is used
        // directly here and in onTouchEvent.
        parent.requestDisallowInterceptTouchEvent(false);
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        parent.requestDisallowInterceptTouchEvent(false);
        return false;
    }

    ViewGroup parent;

    public void setParent(ViewGroup parent) {
        this.parent = parent;
    }

    public void hide() {
        ViewCompat.setAlpha(line, 0f);
    }
}
