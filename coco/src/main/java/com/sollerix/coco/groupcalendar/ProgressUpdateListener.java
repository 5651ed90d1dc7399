/*
 * On each animation frame, stores the animated value as the WeekView's highlight padding and
 * redraws.
 */
package com.sollerix.coco.groupcalendar;

import android.animation.ValueAnimator;

class ProgressUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    final WeekView view;

    ProgressUpdateListener(WeekView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animator must produce Float values, otherwise this cast throws a ClassCastException.
        view.highlightPadding = (Float) animation.getAnimatedValue();
        view.invalidate();
    }
}
