package com.sollerix.coco.mvp.calendarviews.weekview;

import android.animation.Animator;

import com.sollerix.coco.R;
import com.sollerix.coco.utils.PrintHelper;

class ViewModeAnimatorListener implements Animator.AnimatorListener{
    final WeekViewFragment fragment;
    final float startValue;
    final float endValue;
    final int modeButtonId;

    ViewModeAnimatorListener(WeekViewFragment fragment,float startValue,float endValue,int resId){
        this.fragment=fragment;
        this.startValue=startValue;
        this.endValue=endValue;
        this.modeButtonId=resId;
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Children are enabled only when the animation ran toward a larger value, disabled
        // otherwise.
        PrintHelper.setChildrenEnabled(fragment.childContainer, startValue < endValue);
        switch (modeButtonId) {
            case R.id.button_day_mode:
                // Day, three-day and week modes apply the same steps: set the count, then resize
                // both views, then navigate, because goToDate depends on the new column count.
                fragment.numberOfVisibleDays = 1;
                fragment.modeButton.setImageDrawable(fragment.oneDayIcon);
                fragment.weekView.setNumberOfVisibleDays(fragment.numberOfVisibleDays);
                fragment.weekHeaderView.setNumColumns(fragment.numberOfVisibleDays);
                // Both views are sent to the same start date so the header stays aligned with the
                // grid.
                fragment.weekView.goToDate(fragment.startDate);
                fragment.weekHeaderView.goToDate(fragment.startDate);
                // callback may be null; every mode checks it before use.
                if (null != fragment.callback) {
                    fragment.callback.onVisibleDaysChanged(1);
                }
                break;
            case R.id.button_three_day_mode:
                fragment.modeButton.setImageDrawable(fragment.threeDayIcon);
                fragment.numberOfVisibleDays = 3;
                fragment.weekView.setNumberOfVisibleDays(fragment.numberOfVisibleDays);
                fragment.weekHeaderView.setNumColumns(fragment.numberOfVisibleDays);
                fragment.weekView.goToDate(fragment.startDate);
                fragment.weekHeaderView.goToDate(fragment.startDate);
                if (null != fragment.callback) {
                    fragment.callback.onVisibleDaysChanged(3);
                }
                break;
            case R.id.button_week_mode:
                fragment.modeButton.setImageDrawable(fragment.sevenDayIcon);
                fragment.numberOfVisibleDays = 7;
                fragment.weekView.setNumberOfVisibleDays(fragment.numberOfVisibleDays);
                fragment.weekHeaderView.setNumColumns(fragment.numberOfVisibleDays);
                fragment.weekView.goToDate(fragment.startDate);
                fragment.weekHeaderView.goToDate(fragment.startDate);
                if (null != fragment.callback) {
                    fragment.callback.onVisibleDaysChanged(7);
                }

                break;
            // Month, new-event and today only notify the callback and leave the visible day count
            // and icon unchanged.
            case R.id.button_month_mode:
                if (null != fragment.callback) {
                    fragment.callback.onMonthModeSelected(fragment.startDate);
                }
                break;
            case R.id.button_new_event:
                if (null != fragment.callback) {
                    fragment.callback.onNewEventSelected(fragment.startDate);
                }
                break;
            case R.id.button_today:
                if (null != fragment.callback) {
                    fragment.callback.onTodaySelected(fragment.startDate);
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
