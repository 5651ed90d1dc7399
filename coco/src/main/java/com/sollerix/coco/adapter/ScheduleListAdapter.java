package com.sollerix.coco.adapter;

import android.widget.BaseAdapter;

/**
 * Base of the schedule lists that view.MyListView wraps: it keeps the height of the list it
 * fills, so that rows sized to the list (the blank row that lets the last day scroll to the top)
 * follow a resize; MyListView reports each resize through updateSize.
 */
public abstract class ScheduleListAdapter extends BaseAdapter {

	protected int listHeight;

	public void updateSize(int oldHeight, int newHeight) {
		if (oldHeight != newHeight) {
			listHeight = newHeight;
			notifyDataSetChanged();
		}
	}
}
