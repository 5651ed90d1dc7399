/*
 * Runs after an AnimatedViewSwitcher switch and refreshes the fragment's group view only when it
 * was built with shouldRefresh true; otherwise the callback does nothing.
 */
package com.sollerix.coco.groupcalendar;

import com.sollerix.coco.nd.AnimatedViewSwitcher;

class ConditionalRefreshCallback implements AnimatedViewSwitcher.SwitchCallback {
    final GroupCalendarViewFragment fragment;
    final boolean shouldRefresh;

    ConditionalRefreshCallback(GroupCalendarViewFragment fragment, boolean shouldRefresh) {
        this.fragment = fragment;
        this.shouldRefresh = shouldRefresh;
    }

    @Override
    public void callback() {
        if (shouldRefresh)
            this.fragment.refreshGroupView();
    }
}
