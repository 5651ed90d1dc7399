/*
 * Runs for a swipe refresh from the given edge. Once the fragment is detached it does nothing.
 * Otherwise it posts RefreshLoadRunnable to the UI thread, which reads the fragment and edge back
 * from this object.
 */
package com.sollerix.coco.groupcalendar;

import com.sollerix.coco.view.swipe2refresh.SwipeRefreshLayoutDirection;

class PullRefreshRunnable implements Runnable {
    final GroupCalendarTimeFragment fragment;
    final SwipeRefreshLayoutDirection direction;

    PullRefreshRunnable(GroupCalendarTimeFragment fragment, SwipeRefreshLayoutDirection direction) {
        this.fragment = fragment;
        this.direction = direction;
    }

    @Override
    public void run() {
        if (this.fragment.getActivity() == null) {
            return;
        }
        this.fragment.getActivity().runOnUiThread(new RefreshLoadRunnable(this));
    }
}
