/*
 * Scroll listener for the time list that ignores scroll positions and calls the fragment's
 * postUpdate each time scrolling comes to rest.
 */
package com.sollerix.coco.groupcalendar;

import android.annotation.SuppressLint;
import android.widget.AbsListView;

class TimeListScrollListener implements AbsListView.OnScrollListener {
    final GroupCalendarTimeFragment fragment;

    TimeListScrollListener(GroupCalendarTimeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @SuppressLint("SimpleDateFormat")
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    /**
     * Work runs only once scrolling stops.
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Flinging and touch scrolling trigger nothing; only the move into the idle state does.
        if (scrollState == SCROLL_STATE_IDLE) {
            fragment.postUpdate();
        }
    }
}
