package com.sollerix.coco;

import android.widget.AbsListView;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Lobby's calendar list: image loading pauses while the list flings and resumes when it stops.
 */
class CategoryScrollListener implements AbsListView.OnScrollListener {
	final Lobby lobby;

	CategoryScrollListener(Lobby lobby) {
		this.lobby = lobby;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == SCROLL_STATE_FLING)
			ImageLoader.getInstance().pause();
		else
			ImageLoader.getInstance().resume();
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}
}
