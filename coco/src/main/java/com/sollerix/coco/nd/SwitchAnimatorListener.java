/*
 * Finishes a MonthView swipe. It resets the scroll offset and state of both pages, flips the
 * switcher without animation, tells the now-current page's date listener about its selected date
 * with false, and clears isAnimating.
 */
package com.sollerix.coco.nd;

import android.animation.Animator;

class SwitchAnimatorListener implements Animator.AnimatorListener {
    final MonthView owner;

    SwitchAnimatorListener(MonthView owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        owner.scrollX = 0;
        owner.scrollState = 0;
        // The next page is taken before the flip, so both pages are reset to rest before the flip
        // and neither draws at an old offset.
        MonthView nextView = (MonthView) owner.viewFlipper.getNextView();
        nextView.scrollX = 0;
        nextView.scrollState = 0;
        owner.viewFlipper.showNextInstant();
        // This is read after showNextInstant, so it is the page that just came into view; its
        // listener must be set.
        MonthView active = (MonthView) owner.viewFlipper.getCurrentView();
        active.dateChangedListener.onDateChanged(active.selectedDate, false);
        owner.isAnimating = false;
    }

    @Override
    public void onAnimationCancel(Animator animator) {
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }

    @Override
    public void onAnimationStart(Animator animator) {
    }
}
