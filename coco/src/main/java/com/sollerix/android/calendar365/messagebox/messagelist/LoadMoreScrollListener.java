/*
 * Scroll listener that asks the presenter for more messages when scrolling stops with the last row
 * visible.
 */
package com.sollerix.android.calendar365.messagebox.messagelist;

import android.widget.AbsListView;

class LoadMoreScrollListener implements AbsListView.OnScrollListener {
    final MessageListActivity activity;

    LoadMoreScrollListener(MessageListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // The check runs only when the scroll state becomes idle, not in onScroll, so it fires
        // once per stop. For example, with 20 rows it fires when position 19 is the last visible.
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                && view.getLastVisiblePosition() == view.getCount() -1) {
            activity.mPresenter.loadMore();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
        int totalItemCount) {}
}
