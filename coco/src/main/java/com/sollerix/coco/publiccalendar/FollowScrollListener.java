package com.sollerix.coco.publiccalendar;

import android.widget.AbsListView;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Pauses image loading while the list flings and resumes it when the list slows down.
 */
class FollowScrollListener implements AbsListView.OnScrollListener {
	final MyPublicActivity activity;

	FollowScrollListener(MyPublicActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == SCROLL_STATE_FLING)
			ImageLoader.getInstance().pause();
		else
			ImageLoader.getInstance().resume();
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
			int totalItemCount) {
	}
}
