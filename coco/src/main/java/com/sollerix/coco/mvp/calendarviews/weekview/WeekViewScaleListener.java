/*
 * Handles pinch gestures on a WeekView: it sets the shared scaling flag that makes
 * WeekViewGestureListener ignore scrolls and flings, and it sets scaledHourHeight from hourHeight
 * and the pinch factor.
 */
package com.sollerix.coco.mvp.calendarviews.weekview;

import android.view.ScaleGestureDetector;

class WeekViewScaleListener implements ScaleGestureDetector.OnScaleGestureListener {
    final WeekView weekView;

    WeekViewScaleListener(WeekView weekView) {
        this.weekView = weekView;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        // Uses hourHeight, not the previous scaledHourHeight, times the detector's factor:
        // hourHeight 60 with factor 1.1 gives 66.
        weekView.scaledHourHeight = Math.round(weekView.hourHeight * detector.getScaleFactor());
        weekView.invalidate();
        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        // The flag is set and the scroll cancelled when the pinch begins, so no scroll or fling
        // moves the grid during it.
        weekView.scaling = true;
        weekView.cancelScroll();
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
        // Clearing the flag lets the next scroll or fling through again.
        weekView.scaling = false;
    }
}
