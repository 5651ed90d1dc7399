package com.sollerix.coco.groupcalendar;

import android.view.View;
import android.widget.AbsListView;

/**
 * Keeps where the group list rests: offsetX the first visible row, offsetY that row's top.
 */
class ScrollListener implements AbsListView.OnScrollListener {
	final MyGroupActivity activity;

	ScrollListener(MyGroupActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == SCROLL_STATE_IDLE) {
			activity.offsetX = view.getFirstVisiblePosition();
			View first = view.getChildAt(0);
			activity.offsetY = first == null ? 0 : first.getTop();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}
}
