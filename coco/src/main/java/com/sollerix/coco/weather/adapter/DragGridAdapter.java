package com.sollerix.coco.weather.adapter;

import android.widget.BaseAdapter;

/**
 * Adapter of the drag-sort grid (weather.view.DragGrid): the grid tells it when a drag is over
 * (drag mode) and which two items to swap once the shift animations have ended.
 */
public abstract class DragGridAdapter extends BaseAdapter {

	/** True after a drop, while the grid redraws in the new order. */
	protected boolean dragMode = false;

	public void setDragMode(boolean dragMode) {
		this.dragMode = dragMode;
	}

	/** Moves the item at from to the position to. */
	public abstract void exchange(int from, int to);
}
