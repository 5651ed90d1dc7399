/*
 * Moves the month view's selection square on every frame of a ValueAnimator. Each frame sets
 * selectionRect to startRect plus a scaled share of deltaX and deltaY, keeps its size at
 * dayCircleSize, and invalidates the view.
 */
package com.sollerix.coco.groupcalendar;

import android.animation.ValueAnimator;
import android.graphics.RectF;

class RectAnimationListener implements ValueAnimator.AnimatorUpdateListener{

    final float deltaX;
    final float distance;
    final float deltaY;
    final RectF startRect;
    final MonthView view;
    RectAnimationListener(MonthView view,float deltaX,float distance,float deltaY,RectF startRect) {
        this.view=view;
        this.deltaX=deltaX;
        this.distance=distance;
        this.deltaY=deltaY;
        this.startRect=startRect;
    }
    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float progress = (float) animation.getAnimatedValue();
        float xDiff = deltaX * progress;
        // Both offsets are divided by distance, so progress is expected to run from 0 to distance.
        // For example, deltaX 120, distance 100 and progress 50 give xDiff 6000, so left moves by
        // 60, halfway. A distance of 0 produces infinite or NaN coordinates.
        float yDiff = deltaY * progress / distance;
        view.selectionRect.left = startRect.left + xDiff / distance;
        view.selectionRect.top = startRect.top + yDiff;
        view.selectionRect.right = view.selectionRect.left + view.dayCircleSize;
        view.selectionRect.bottom = view.selectionRect.top + view.dayCircleSize;
        view.invalidate();
    }
}
