/*
 * Slides the WeekView's selection rectangle horizontally while the animation runs. The animated
 * value sets its left edge, and its width stays at cellSize. Its top and bottom stay fixed to
 * those of the given rect.
 */
package com.sollerix.coco.groupcalendar;

import android.animation.ValueAnimator;
import android.graphics.RectF;

class RectAnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    final WeekView view;
    final RectF rect;

    RectAnimationUpdateListener(WeekView view, RectF rect) {
        this.view = view;
        this.rect = rect;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float left = (Float) animation.getAnimatedValue();
        view.selectedRect.left = left;
        view.selectedRect.top = rect.top;
        // Right is derived from left, so the rectangle keeps a width of exactly one cell, for
        // example 100 + 48 = 148.
        view.selectedRect.right = view.selectedRect.left + view.cellSize;
        view.selectedRect.bottom = rect.bottom;
        view.invalidate();
    }
}
