/*
 * Acts when a category tab animation ends. It enables or disables the children of the fragment's
 * category group according to the direction of the animation. It then tells the fragment's
 * category-select listener which category index matches the tab that started the animation. The
 * start, cancel and repeat callbacks take no action.
 */
package com.sollerix.coco.fragment;

import android.animation.Animator;

import com.sollerix.coco.utils.PrintHelper;

class ScheduleTabAnimatorListener implements Animator.AnimatorListener {
    final ScheduleListFragment fragment;
    final float from;
    final int tabId;

    final float to;

    ScheduleTabAnimatorListener(ScheduleListFragment scheduleListFragment, float from, float to, int tabId) {
        fragment = scheduleListFragment;
        this.from = from;
        this.to = to;
        this.tabId = tabId;
    }

    @Override
    public void onAnimationStart(Animator animator) {

    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // Children are enabled only when from is less than to: animating 0 to 1 enables them, and
        // 1 to 0 disables them.
        PrintHelper.setChildrenEnabled(fragment.categoryGroup, from < to);
        //在动画执行完后执行
        switch (tabId) {
            case 2131232528:
                if (fragment.categorySelectListener != null)
                    fragment.categorySelectListener.onCategorySelected(0);
                break;
            case 2131232529:
                if (fragment.categorySelectListener != null)
                    fragment.categorySelectListener.onCategorySelected(1);
                break;
            case 2131232530:
                if (fragment.categorySelectListener != null)
                    fragment.categorySelectListener.onCategorySelected(4);
                break;
            case 2131232531:
                if (fragment.categorySelectListener != null)
                    fragment.categorySelectListener.onCategorySelected(3);
                break;
            case 2131232532:
                if (fragment.categorySelectListener != null)
                    fragment.categorySelectListener.onCategorySelected(2);
                break;
            default:
                break;
        }
    }

    @Override
    public void onAnimationCancel(Animator animator) {

    }

    @Override
    public void onAnimationRepeat(Animator animator) {

    }
}
