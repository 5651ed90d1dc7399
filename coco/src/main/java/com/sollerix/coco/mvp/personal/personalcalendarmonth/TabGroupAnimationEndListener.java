/*
 * Acts only when the tab group's animation ends: it sets the enabled state of the tab group's
 * children from the start and end Y, then calls the presenter method tied to buttonId. The start,
 * cancel and repeat callbacks are empty. Android also calls onAnimationEnd after a cancel, so a
 * cancelled run still switches.
 */
package com.sollerix.coco.mvp.personal.personalcalendarmonth;

import android.animation.Animator;

import com.sollerix.coco.R;
import com.sollerix.coco.utils.PrintHelper;

class TabGroupAnimationEndListener implements Animator.AnimatorListener {
    final PersonalCalendarMonthFragment fragment;
    final float startY;
    final float endY;
    final int buttonId;

    TabGroupAnimationEndListener(PersonalCalendarMonthFragment fragment, float startY, float endY, int buttonId) {
        this.fragment = fragment;
        this.startY = startY;
        this.endY = endY;
        this.buttonId = buttonId;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Children are enabled only when startY < endY; e.g. 880 to 1000 enables them and 1000 to
        // 880 disables them.
        PrintHelper.setChildrenEnabled(
                fragment.tabGroup, startY < endY);


        // An id not listed below changes only the enabled state.
        switch (buttonId) {
            case R.id.change_month:
                fragment.presenter.showScheduleTab();
                break;
            case R.id.change_day:
                fragment.presenter.openDayView();
                break;
            case R.id.add:
                fragment.presenter.showTwoDaysTab();
                break;
            case R.id.find:
                fragment.presenter.showThreeDaysTab();
                break;
            case R.id.menu:
                fragment.presenter.showWeekTab();
                break;
            default:
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
