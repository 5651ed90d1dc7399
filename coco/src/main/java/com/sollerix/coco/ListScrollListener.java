package com.sollerix.coco;

import android.widget.AbsListView;

/**
 * When WeeklyCalendarRecommend's list comes to rest, its rows are drawn again.
 */
class ListScrollListener implements AbsListView.OnScrollListener {
	final WeeklyCalendarRecommend activity;

	ListScrollListener(WeeklyCalendarRecommend activity) {
		this.activity = activity;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == SCROLL_STATE_IDLE) {
			activity.adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}
}
