/*
 * Runs when the bubble menu animation ends. It first enables or disables the tab group's children,
 * then sends the captured menu id to one presenter action. The start, cancel and repeat handlers
 * do nothing.
 */
package com.sollerix.coco.mvp.personal.personalcalendar;

import android.animation.Animator;

import com.umeng.analytics.MobclickAgent;
import com.sollerix.coco.R;
import com.sollerix.coco.utils.PrintHelper;

/** Runs the chosen bubble menu action once the animation ends. */
class AnimationEndListener implements Animator.AnimatorListener {
    final PersonalCalendarFragment fragment;
    final float startValue;
    final float endValue;
    /**
     * The id of the bubble item chosen when this listener was built; it is matched against the
     * cases in onAnimationEnd.
     */
    final int menuId;

    AnimationEndListener(PersonalCalendarFragment fragment, float startValue, float endValue, int menuId) {
        this.fragment = fragment;
        this.startValue = startValue;
        this.endValue = endValue;
        this.menuId = menuId;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Enable the tab group's children only if the value grew during the animation
        PrintHelper.setChildrenEnabled(fragment.tabGroup, startValue < endValue);
        // An id that matches no case only updates the tab group. The filter entry also logs an
        // analytics event after opening search.
        switch (menuId) {
            case R.id.bubble_filter:
                fragment.presenter.openSearch();
                MobclickAgent.onEvent(fragment.context, "600_MyListFragment", "进日程列表");
                break;
            case R.id.bubble_calendar:
                fragment.presenter.showTwoDaysTab();
                break;
            case R.id.bubble_manager:
                fragment.presenter.openTaskList();
                break;
            case R.id.bubble_message:
                fragment.presenter.showMessageBox();
                break;
            case R.id.bubble_date:
                fragment.presenter.openDatePicker();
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
