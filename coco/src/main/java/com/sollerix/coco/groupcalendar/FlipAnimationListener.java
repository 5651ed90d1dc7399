/*
 * Completes a month-flip animation. It resets the drag offset and drag mode on both views of the
 * switcher, swaps to the next view without animation, and passes the new current view's selected
 * date to its listener with the flag false.
 */
package com.sollerix.coco.groupcalendar;

import android.animation.Animator;

class FlipAnimationListener implements Animator.AnimatorListener{
    final  MonthView view;

    FlipAnimationListener(MonthView view){
        this.view=view;
    }
    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        view.viewStartX = 0;
        view.dragMode = 0;
        MonthView transToView = (MonthView) view.viewSwitcher.getNextView();
        transToView.viewStartX=0;
        transToView.dragMode = 0;
        view.viewSwitcher.showNextInstant();
        MonthView currentView = (MonthView) view.viewSwitcher
                .getCurrentView();
        currentView.dateChangedListener.onDateChanged(
                currentView.selected, false);
        // Cleared only after the swap and the listener call, so a new flip cannot begin partway
        // through.
        view.animating = false;
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
