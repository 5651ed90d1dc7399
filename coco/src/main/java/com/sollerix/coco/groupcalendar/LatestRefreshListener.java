/*
 * Bottom swipe-to-refresh handler that reloads the latest items through loadItems with false on
 * each pull.
 */
package com.sollerix.coco.groupcalendar;

import com.sollerix.coco.view.swipe2refresh.SwipeRefreshLayoutBottom;

class LatestRefreshListener implements SwipeRefreshLayoutBottom.OnRefreshListener {
    final GroupCalendarLatestFragment fragment;

    LatestRefreshListener(GroupCalendarLatestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        this.fragment.loadItems(false);
    }
}
