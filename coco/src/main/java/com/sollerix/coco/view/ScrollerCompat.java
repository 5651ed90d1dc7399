/*
 * Puts either Scroller or OverScroller behind one abstract API, so scrolling code can fling, poll
 * and stop without checking the platform version. create picks the implementation once, by SDK
 * level. Each subclass forwards every call to its single framework scroller. Callers start motion
 * with fling, then on each frame call computeScrollOffset followed by getCurrX and getCurrY, and
 * stop early with forceFinished.
 */
package com.sollerix.coco.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.widget.OverScroller;
import android.widget.Scroller;

public abstract class ScrollerCompat {

    /**
     * return whether the scrolling has not finished
     */
    public abstract boolean computeScrollOffset();

    /**
     * get scrolled x value
     */
    public abstract int getCurrX();

    /**
     * get scrolled y value
     */
    public abstract int getCurrY();

    /**
     * start a fling; overX and overY are ignored by the plain Scroller
     */
    public abstract void fling(int startX, int startY, int velocityX, int velocityY, int minX, int maxX, int minY,
                               int maxY, int overX, int overY);

    /**
     * stop scrolling
     */
    public abstract void forceFinished(boolean finished);

    /**
     * OverScroller exists only from Gingerbread, so older systems get the plain Scroller and API 9
     * or later gets the over-scroll variant.
     */
    public static ScrollerCompat create(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD) {
            return new ScrollerImpl(context);
        } else {
            return new OverScrollerImpl(context);
        }
    }

    /**
     * Pre-Gingerbread fallback, with no over-scroll support.
     */
    private static class ScrollerImpl extends ScrollerCompat {
        private Scroller scroller;

        public ScrollerImpl(Context context) {
            scroller = new Scroller(context);
        }

        @Override
        public boolean computeScrollOffset() {
            return scroller.computeScrollOffset();
        }

        @Override
        public int getCurrX() {
            return scroller.getCurrX();
        }

        @Override
        public int getCurrY() {
            return scroller.getCurrY();
        }

        @Override
        public void fling(int startX, int startY, int velocityX, int velocityY, int minX, int maxX, int minY,
                          int maxY, int overX, int overY) {
            // Scroller.fling has no over-scroll arguments, so overX and overY are dropped and the
            // fling stops hard at the min and max bounds.
            scroller.fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY);
        }

        @Override
        public void forceFinished(boolean finished) {
            scroller.forceFinished(finished);
        }
    }

    /**
     * Passes overX and overY through, so a fling may run past the bounds by that many pixels
     * before the scroller brings it back.
     */
    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    private static class OverScrollerImpl extends ScrollerCompat {
        private OverScroller overScroller;

        public OverScrollerImpl(Context context) {
            overScroller = new OverScroller(context);
        }

        @Override
        public boolean computeScrollOffset() {
            return overScroller.computeScrollOffset();
        }

        @Override
        public int getCurrX() {
            return overScroller.getCurrX();
        }

        @Override
        public int getCurrY() {
            return overScroller.getCurrY();
        }

        @Override
        public void fling(int startX, int startY, int velocityX, int velocityY, int minX, int maxX, int minY,
                          int maxY, int overX, int overY) {
            overScroller.fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY, overX, overY);
        }

        @Override
        public void forceFinished(boolean finished) {
            overScroller.forceFinished(finished);
        }
    }

}
