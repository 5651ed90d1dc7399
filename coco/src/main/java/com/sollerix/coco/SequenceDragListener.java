package com.sollerix.coco;

import com.sollerix.coco.view.DragListener;

/**
 * Moving a row of MyCalendarSequence's list from one position to another moves that calendar
 * in MyCalendarSequence.calendars, the list saveCalendarOrder writes.
 */
class SequenceDragListener implements DragListener {
	private final MyCalendarSequence activity;

	SequenceDragListener(MyCalendarSequence activity) {
		this.activity = activity;
	}

	@Override
	public void drag(int from, int to) {
		if (from == to || from < 0 || from >= activity.calendars.size()) {
			return;
		}
		Object item = activity.calendars.remove(from);
		activity.calendars.add(Math.min(Math.max(to, 0), activity.calendars.size()), item);
		activity.adapter.notifyDataSetChanged();
	}
}
