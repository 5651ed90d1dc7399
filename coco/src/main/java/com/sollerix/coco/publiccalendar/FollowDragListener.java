package com.sollerix.coco.publiccalendar;

import com.sollerix.coco.view.DragListener;

/**
 * In edit mode, a followed calendar dragged from one row to another moves there in the list.
 */
class FollowDragListener implements DragListener {
	final MyPublicActivity activity;

	FollowDragListener(MyPublicActivity activity) {
		this.activity = activity;
	}

	@Override
	public void drag(int from, int to) {
		activity.adapter.move(from, to);
	}
}
