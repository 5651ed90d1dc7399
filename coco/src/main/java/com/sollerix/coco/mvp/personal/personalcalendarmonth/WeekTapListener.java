/*
 * Turns single taps on a WeekView into handleClick calls with the tap's coordinates. onDown
 * returns true, so the detector reports each touch sequence as handled from its first event.
 */
package com.sollerix.coco.mvp.personal.personalcalendarmonth;

import android.view.GestureDetector;
import android.view.MotionEvent;

class WeekTapListener extends GestureDetector.SimpleOnGestureListener {
    final WeekView weekView;

    WeekTapListener(WeekView weekView) {
        this.weekView = weekView;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        this.weekView.handleClick(e.getX(), e.getY());
        return true;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return true;
    }
}
