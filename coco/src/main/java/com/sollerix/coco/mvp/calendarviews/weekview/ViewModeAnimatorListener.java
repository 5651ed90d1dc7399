/*
 * Applies a view-mode choice once a menu animation ends. It first switches the mode buttons'
 * enabled state according to the animation direction. It then either reconfigures the grid and
 * header for 1, 3 or 7 visible days, or asks the host listener to switch tabs. The direction
 * values and button id are fixed at construction, so each animation needs its own instance.
 */
package com.sollerix.coco.mvp.calendarviews.weekview;

import android.animation.Animator;

import com.sollerix.coco.R;
import com.sollerix.coco.utils.PrintHelper;

class ViewModeAnimatorListener implements Animator.AnimatorListener{
    final WeekViewFragment fragment;
    final float startValue;
    final float endValue;
    /**
     * Resource id of the chosen mode button; an id outside the switch leaves only the
     * enabled-state step.
     */
    final int modeButtonId;

    ViewModeAnimatorListener(WeekViewFragment fragment,float startValue,float endValue,int resId){
        this.fragment=fragment;
        this.startValue=startValue;
        this.endValue=endValue;
        this.modeButtonId=resId;
    }

    /**
     * Only the end of the animation drives any change; start, cancel and repeat do nothing here.
     */
    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The flag is startValue < endValue, so animating 0 to 1 passes true and 1 to 0 passes
        // false. It runs before the switch, so tab hand-offs update the buttons too.
        PrintHelper.setChildrenEnabled(fragment.modeGroup, startValue < endValue);
        switch (modeButtonId) {
            case R.id.button_day_mode:
                // numDays is stored on the fragment first, so the grid and header read the same
                // count.
                fragment.numDays = 1;
                fragment.modeToggle.setImageDrawable(fragment.oneDayIcon);
                // The grid and header get the same column count and are then both moved to the
                // selected date, keeping them aligned.
                fragment.weekView.setNumberOfVisibleDays(fragment.numDays);
                fragment.headerView.setNumColumns(fragment.numDays);
                fragment.weekView.goToDate(fragment.selectedDate);
                fragment.headerView.onCalendarChanged(fragment.selectedDate);
                // The host learns the new day count; without a listener the view still changes
                // locally.
                if (null != fragment.listener) {
                    fragment.listener.onDayCountChanged(1);
                }
                break;
            case R.id.button_three_day_mode:
                fragment.modeToggle.setImageDrawable(fragment.threeDayIcon);
                fragment.numDays = 3;
                fragment.weekView.setNumberOfVisibleDays(fragment.numDays);
                fragment.headerView.setNumColumns(fragment.numDays);
                fragment.weekView.goToDate(fragment.selectedDate);
                fragment.headerView.onCalendarChanged(fragment.selectedDate);
                if (null != fragment.listener) {
                    fragment.listener.onDayCountChanged(3);
                }
                break;
            case R.id.button_week_mode:
                fragment.modeToggle.setImageDrawable(fragment.weekIcon);
                fragment.numDays = 7;
                fragment.weekView.setNumberOfVisibleDays(fragment.numDays);
                fragment.headerView.setNumColumns(fragment.numDays);
                fragment.weekView.goToDate(fragment.selectedDate);
                fragment.headerView.onCalendarChanged(fragment.selectedDate);
                if (null != fragment.listener) {
                    fragment.listener.onDayCountChanged(7);
                }

                break;
            // The remaining buttons only delegate to the listener with the selected date. Without
            // a listener they do nothing beyond the enabled-state step.
            case R.id.button_month_mode:
                if (null != fragment.listener) {
                    fragment.listener.showMonthTab(fragment.selectedDate);
                }
                break;
            case R.id.button_new_event:
                if (null != fragment.listener) {
                    fragment.listener.showScheduleTab(fragment.selectedDate);
                }
                break;
            case R.id.button_today:
                if (null != fragment.listener) {
                    fragment.listener.showPersonalTab(fragment.selectedDate);
                }
                break;
        }

    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
