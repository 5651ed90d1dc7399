package com.sollerix.coco.groupcalendar;

import android.widget.AbsListView;

/**
 * Asks for the next (earlier) page once the list comes to rest with its last row showing.
 */
class HistoryScrollListener implements AbsListView.OnScrollListener {
	final GroupHistoryActivity activity;

	HistoryScrollListener(GroupHistoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == SCROLL_STATE_IDLE
				&& view.getLastVisiblePosition() >= view.getCount() - 1) {
			activity.loadNextPage();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}
}
