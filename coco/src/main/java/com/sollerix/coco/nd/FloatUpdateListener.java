/*
 * Copies each animated float into highlightPadding and redraws the whole MonthView.
 */
package com.sollerix.coco.nd;

import android.animation.ValueAnimator;

class FloatUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final MonthView owner;

    FloatUpdateListener(MonthView owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        owner.highlightPadding = (Float) animation.getAnimatedValue();
        owner.invalidate();
    }
}
