package com.sollerix.coco.groupcalendar;

/**
 * In edit mode a dropped row moves to where it was dropped.
 */
class DragListener implements com.sollerix.coco.view.DragListener {
	final MyGroupActivity activity;

	DragListener(MyGroupActivity activity) {
		this.activity = activity;
	}

	@Override
	public void drag(int from, int to) {
		activity.adapter.move(from, to);
		activity.adapter.notifyDataSetChanged();
	}
}
