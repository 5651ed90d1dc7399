/*
 * Runs when a week-swipe animation ends. It zeroes viewOffsetX and scrollState on both the owning
 * WeekView and the switcher's next page, and calls settle on the owner. It then flips the switcher
 * to the next page without animation and reports that page's selected date to its listener. Last,
 * it clears the owner's animating flag.
 */
package com.sollerix.coco.nd;

import android.animation.Animator;

class SwipeAnimatorListener implements Animator.AnimatorListener {
  //外部类
  final WeekView owner;

  SwipeAnimatorListener(WeekView weekView) {
    owner = weekView;
  }

  @Override
  public void onAnimationStart(Animator animator) {

  }

  @Override
  public void onAnimationEnd(Animator animator) {
    owner.viewOffsetX = 0;
    owner.scrollState = 0;
    owner.settle();


    WeekView nextView = (WeekView) owner.switcher.getNextView();
    nextView.viewOffsetX = 0;
    nextView.scrollState = 0;

    owner.switcher.showNextInstant();
    //显示日期
    WeekView currentView = (WeekView) owner.switcher.getCurrentView();
    currentView.dateListener.onDateChanged(currentView.selectedDate, false);

    owner.animating = false;
  }

  @Override
  public void onAnimationCancel(Animator animator) {

  }

  @Override
  public void onAnimationRepeat(Animator animator) {

  }
}
