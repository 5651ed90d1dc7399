/*
 * On each animation frame, copies the animator's current float into the month view's ovalInset and
 * invalidates the view so it redraws at that inset.
 */
package com.sollerix.coco.groupcalendar;

import android.animation.ValueAnimator;

class FloatAnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener{
    final MonthView view;
    FloatAnimationUpdateListener(MonthView view){
        this.view=view;
    }
    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        view.ovalInset = (float) animation.getAnimatedValue();
        view.invalidate();
    }
}
