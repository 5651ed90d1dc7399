/*
 * Records a view group's laid-out size in GroupScheduleActivity once. Layout passes with zero
 * height are ignored. The first pass with a nonzero height unregisters this listener, then stores
 * the width in pageIndex and the height in pageCount.
 */
package com.sollerix.coco.schedule;

import android.os.Build;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

class SizeLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final GroupScheduleActivity activity;

    final ViewGroup group;

    SizeLayoutListener(GroupScheduleActivity activity, ViewGroup group) {
        this.activity = activity;
        this.group = group;
    }

    @Override
    public void onGlobalLayout() {
        if (group.getHeight() == 0)
            return;
        // Below API 16 only the older removal method is available.
        if (Build.VERSION.SDK_INT < 16) {
            group.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        } else {
            group.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }

        activity.pageIndex = group.getWidth();
        activity.pageCount = group.getHeight();
    }

}
