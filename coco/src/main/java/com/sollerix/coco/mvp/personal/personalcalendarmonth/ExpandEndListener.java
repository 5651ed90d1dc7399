package com.sollerix.coco.mvp.personal.personalcalendarmonth;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Ends a week's expansion: once the rows have moved, the month view holds no running animation,
 * so the next tap is taken again.
 */
class ExpandEndListener extends AnimatorListenerAdapter {
    final MonthView owner;

    ExpandEndListener(MonthView owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        owner.animatorSet = null;
    }
}
