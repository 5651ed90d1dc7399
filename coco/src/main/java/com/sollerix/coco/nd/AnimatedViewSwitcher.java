/*
 * A FrameLayout that shows one child at a time, whose position is kept in currentIndex, and sets
 * every other child to INVISIBLE. Each switch goes through setCurrentIndex. That method wraps the
 * index around the child count, and updateChildVisibility then plays the optional in and out
 * animations. A SwitchCallback, when given, runs only when the in animation ends. addPage appends
 * a child and makes it the current one.
 */
package com.sollerix.coco.nd;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;

public class AnimatedViewSwitcher extends FrameLayout {
    /**
     * Position of the visible child. It is package-visible and is always kept between 0 and the
     * child count minus one after setCurrentIndex runs.
     */
    int currentIndex;
    private Animation inAnimation;
    private Animation outAnimation;

    public interface SwitchCallback {
        void callback();
    }

    public AnimatedViewSwitcher(Context context) {
        super(context);
        currentIndex = 0;
        inAnimation = null;
        outAnimation = null;
    }

    /**
     * Accepts the flag and does nothing with it.
     */
    public void setCatch(boolean catchEnabled) {
    }

    public void showNext() {
        setCurrentIndex(currentIndex + 1, true, null);
    }

    public void showNextInstant() {
        setCurrentIndex(currentIndex + 1, false, null);
    }

    public View getCurrentView() {
        return getChildAt(currentIndex);
    }

    public Animation getInAnimation() {
        return inAnimation;
    }

    /**
     * Returns child 1 when the current index is 0 and child 0 otherwise, so it is the other page
     * only when there are exactly two children.
     */
    public View getNextView() {
        return getChildAt(currentIndex == 0 ? 1 : 0);
    }

    public Animation getOutAnimation() {
        return outAnimation;
    }

    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    public void setBackgroundColor(int color) {
        super.setBackgroundColor(color);
    }

    public void setInAnimation(Animation in) {
        inAnimation = in;
    }

    public void setOutAnimation(Animation out) {
        outAnimation = out;
    }

    /**
     * The target child becomes VISIBLE and every other child becomes INVISIBLE. The callback is
     * reached only through the in animation's listener, so with animate false or no in animation
     * it is not called from here.
     */
    private void updateChildVisibility(int targetIndex, boolean animate, SwitchCallback callback) {
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (i == targetIndex) {
                if (animate && inAnimation != null) {
                    // The single shared inAnimation gets a new listener on each switch, so only
                    // the latest callback is attached.
                    inAnimation.setAnimationListener(new CallbackAnimationListener(this, callback));
                    child.startAnimation(inAnimation);
                }
                child.setVisibility(VISIBLE);
            } else {
                // The out animation starts only on a page that was showing. ViewGroup still draws
                // a child while it has an animation running, so the slide-out stays visible after
                // the INVISIBLE below.
                if (animate && outAnimation != null && child.getVisibility() == VISIBLE) {
                    child.startAnimation(outAnimation);
                } else if (child.getAnimation() == inAnimation) {
                    child.clearAnimation();
                }
                child.setVisibility(INVISIBLE);
            }
        }
    }

    /**
     * Out-of-range indexes wrap around. With 2 children and currentIndex 1, showNext passes 2,
     * which becomes 0; an index of -1 becomes 1. Focus is requested again afterwards because
     * hiding the focused child would otherwise drop focus from this switcher.
     */
    public void setCurrentIndex(int index, boolean animate, SwitchCallback callback) {
        currentIndex = index;
        if (index >= getChildCount()) {
            currentIndex = 0;
        } else if (index < 0) {
            currentIndex = getChildCount() - 1;
        }
        boolean hadFocus = getFocusedChild() != null;
        updateChildVisibility(currentIndex, animate, callback);
        if (hadFocus) {
            requestFocus(2);
        }
    }

    /**
     * The page just added always ends up current, because setCurrentIndex targets the last child
     * without animating. After two calls, index 1 is showing and index 0 is hidden.
     */
    public void addPage(View page) {
        addView(page);
        if (getChildCount() == 1) {
            page.setVisibility(View.VISIBLE);
        } else {
            page.setVisibility(View.INVISIBLE);
        }
        setCurrentIndex(getChildCount() - 1, false, null);
    }

    public void showNextWithCallback(SwitchCallback callback) {
        setCurrentIndex(currentIndex + 1, true, callback);
    }
}
