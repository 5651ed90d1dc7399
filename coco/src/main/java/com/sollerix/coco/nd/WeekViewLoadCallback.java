/*
 * Copies each animated Float from a ValueAnimator into the owning WeekView's markerInset and
 * invalidates it, so the view redraws with the new inset.
 */
package com.sollerix.coco.nd;

import android.animation.ValueAnimator;

class WeekViewLoadCallback implements ValueAnimator.AnimatorUpdateListener {

  //外部类
  final WeekView owner;

  WeekViewLoadCallback(WeekView weekView) {
    owner = weekView;
  }

  @Override
  public void onAnimationUpdate(ValueAnimator valueAnimator) {
    owner.markerInset = (Float) valueAnimator.getAnimatedValue();
    owner.invalidate();
  }
}
