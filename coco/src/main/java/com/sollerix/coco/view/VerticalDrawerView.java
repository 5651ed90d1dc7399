/*
 * Drawer that slides its first child down from above the view and dims the background while open.
 * When the drawer is closed and idle, drawChild shifts that child up by its own height, so it is
 * drawn off the top edge. animateDrawer moves the child through translationY and fades the
 * background between two colours over 500 ms. The package-visible open and animating flags control
 * drawing, touch handling and the guard against overlapping animations.
 */
package com.sollerix.coco.view;

import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

public class VerticalDrawerView extends FrameLayout {
    View contentView;
    boolean open;
    boolean animating;
    private int closedColor = Color.parseColor("#00000000");
    private int openBackColor = Color.parseColor("#66000000");
    DrawerStateListener drawerListener;

    public VerticalDrawerView(Context context) {
        super(context);
    }

    public VerticalDrawerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VerticalDrawerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        if (indexOfChild(child) == 0) {
            // contentView is captured here during drawing, so animateDrawer needs at least one
            // draw pass first.
            contentView = child;
            if (!open && !animating) {
                canvas.translate(0, -child.getHeight());
            }
        }
        return super.drawChild(canvas, child, drawingTime);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        setBackgroundColor(closedColor);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While closed, the view takes every touch from its children, and onTouchEvent returns
        // false, so this view doesn't handle them either.
        return !open;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!open) {
            return false;
        }
        // While open, a down event that no child consumed, such as a tap on the dimmed area,
        // closes the drawer.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            close();
        }
        return true;
    }

    public interface DrawerStateListener {
        void onDrawerChanged(boolean open);
    }

    public void setOnDrawerChangedListener(DrawerStateListener listener) {
        drawerListener = listener;
    }

    public void setOpenBackColor(int color) {
        openBackColor = color;
    }

    public void open() {
        animateDrawer(0);
    }

    public void close() {
        animateDrawer(-1);
    }

    public boolean isOpen() {
        return open;
    }
    
    public void animateDrawer(final int newState) {
        float from, to;
        int fromColor, toColor;
        // -1 closes and 0 opens; any other value, or a call during a running animation, does
        // nothing.
        if (newState == -1) {
            from = 0;
            to = -getHeight();
            fromColor = openBackColor;
            toColor = closedColor;
        } else if (newState == 0) {
            from = -getHeight();
            to = 0;
            fromColor = closedColor;
            toColor = openBackColor;
        } else {
            return;
        }
        if (animating) {
            return;
        }
        ObjectAnimator animation = ObjectAnimator.ofFloat(contentView, "translationY", from, to);
        animation.setDuration(500);
        animation.addUpdateListener(new DrawerInvalidateListener(this));
        ObjectAnimator colorAnimation = ObjectAnimator.ofInt(VerticalDrawerView.this, "backgroundColor", fromColor, toColor);
        // ArgbEvaluator blends each colour channel on its own, instead of interpolating the packed
        // int as a single number.
        colorAnimation.setEvaluator(new ArgbEvaluator());
        colorAnimation.setDuration(500);
        colorAnimation.addUpdateListener(new DrawerUpdateListener(this));
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.addListener(new DrawerAnimatorListener(this, newState));
        animatorSet.playTogether(animation, colorAnimation);
        animatorSet.start();
    }
}
