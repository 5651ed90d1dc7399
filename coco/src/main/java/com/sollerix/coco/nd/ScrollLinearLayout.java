/*
 * A LinearLayout that animates vertical scrolls of exactly one page, its own height, using a
 * Scroller with accelerate-decelerate easing, and forwards every scroll change to an optional
 * listener. scrollByPage starts a 600 ms scroll. computeScroll, which runs during drawing, then
 * steps it forward by calling invalidate each frame until the Scroller finishes, and notifies the
 * finish listener once.
 */
package com.sollerix.coco.nd;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.Scroller;

public class ScrollLinearLayout extends LinearLayout {
    private Scroller scroller;
    private boolean scrolling = false;
    private ScrollFinishListener finishListener;
    ScrollChangedListener scrollListener;
    private boolean scrollEnabled = false;


    public ScrollLinearLayout(Context context) {
        super(context);
        initScroller(context);
    }

    public ScrollLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initScroller(context);
    }

    private void initScroller(Context context) {
        scroller = new Scroller(context, new AccelerateDecelerateInterpolator());
    }

    public void scrollByPage(int direction, ScrollFinishListener finishListener) {
        // Each call replaces the previous finish listener.
        this.finishListener = finishListener;
        scrolling = true;
        // FOCUS_DOWN gives a negative distance, e.g. with a height of 800 and scrollY 0 the scroll
        // ends at -800; any other direction gives +800.
        int distance = getHeight() * (direction == View.FOCUS_DOWN ? -1 : 1);
        scroller.startScroll(0, getScrollY(), 0, distance, 600);
        invalidate();
    }

    @Override
    public void computeScroll() {
        // Outside a paged scroll, the default behaviour applies.
        if (!scrolling) {
            super.computeScroll();
        } else {
            if (scroller.computeScrollOffset()) {
                scrollTo(0, scroller.getCurrY());
                // Asks for another frame so computeScroll runs again and the animation continues.
                invalidate();
            } else {
                // The flag is cleared before the listener runs, so the listener can start the next
                // page right away.
                scrolling = false;
                if (this.finishListener != null) {
                    finishListener.onScrollFinished();
                }
            }
        }
    }

    public void setOnScrollChangedListener(ScrollChangedListener listener) {
        scrollListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) {
            scrollListener.onScrollChanged(l, t, oldl, oldt);
        }
    }

    /** Told once when a paged scroll started by scrollByPage has come to rest. */
    public interface ScrollFinishListener {
        void onScrollFinished();
    }

    /** Told of every scroll position change of the layout. */
    public interface ScrollChangedListener {
        void onScrollChanged(int l, int t, int oldl, int oldt);
    }
}
