package com.sollerix.coco.publiccalendar;

import android.view.View;
import android.widget.AbsListView;

/**
 * Shows the to-top button once the list has scrolled, and continues the forward load when the
 * last row comes into view.
 */
class ScrollListener implements AbsListView.OnScrollListener {
	final PublicActivity activity;

	ScrollListener(PublicActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == SCROLL_STATE_IDLE
				&& view.getLastVisiblePosition() == view.getCount() - 1)
			activity.refresh();
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
			int totalItemCount) {
		// setOnScrollListener reports a first scroll at once, before initTopButtons has found
		// the button.
		if (activity.topButton != null)
			activity.topButton.setVisibility(firstVisibleItem > 1 ? View.VISIBLE : View.INVISIBLE);
	}
}
