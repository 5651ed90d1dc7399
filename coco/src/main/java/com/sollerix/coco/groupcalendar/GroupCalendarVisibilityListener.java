/*
 * Toggles two views of the fragment as its group view scrolls: the week pager and the week
 * divider. The raw scroll and over-scroll callbacks are ignored.
 */
package com.sollerix.coco.groupcalendar;

import android.view.View;

class GroupCalendarVisibilityListener implements GroupView.OnScrollChangedListener {

    final GroupCalendarViewFragment fragment;

    GroupCalendarVisibilityListener(GroupCalendarViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(int l, int t, int oldl, int oldt) {
    }

    @Override
    public void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
    }

    @Override
    public void onWeekThresholdChanged(boolean above) {
        if (above) {
            // INVISIBLE rather than GONE keeps the pager's space in the layout, so nothing shifts
            // when it toggles.
            fragment.weekPager.setVisibility(View.VISIBLE);
        } else {
            fragment.weekPager.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onTopOffsetChanged(boolean above) {
        if (above) {
            fragment.weekDivider.setVisibility(View.VISIBLE);
        } else {
            fragment.weekDivider.setVisibility(View.INVISIBLE);
        }
    }
}
