/*
 * Finishes a week-swipe animation. It resets the offsets and swipe modes of the current and next
 * WeekView and switches the ViewSwitcher to the next view without animation. It then passes the
 * new current view's selected date to that view's listener with fromUser false, and finally clears
 * swipeAnimating.
 */
package com.sollerix.coco.groupcalendar;

import android.animation.Animator;

class ViewSwitchAnimatorListener implements Animator.AnimatorListener {
    final WeekView calendarView;

    ViewSwitchAnimatorListener(WeekView calendarView) {
        this.calendarView = calendarView;
    }

    @Override
    public void onAnimationStart(Animator animator) {
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        this.calendarView.viewStartX = 0;
        this.calendarView.swipeMode = 0;
        this.calendarView.resetState();
        // The next view is reset before showNextInstant because after the switch it becomes the
        // view on screen.
        WeekView nextView = (WeekView) this.calendarView.viewSwitcher
                .getNextView();
        nextView.viewStartX = 0;
        nextView.swipeMode = 0;
        this.calendarView.viewSwitcher.showNextInstant();
        WeekView currentView = (WeekView) this.calendarView.viewSwitcher
                .getCurrentView();
        // CalendarSelectListener does not read fromUser, so this call refreshes the fragment just
        // as a user tap would.
        currentView.dateChangeListener.onDateChanged(currentView.selectedDate, false);
        this.calendarView.swipeAnimating = false;
    }

    @Override
    public void onAnimationCancel(Animator animator) {
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }
}
