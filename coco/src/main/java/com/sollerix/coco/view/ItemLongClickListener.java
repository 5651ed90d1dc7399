package com.sollerix.coco.view;

import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

/**
 * A long press on a CalendarDragGrid item starts the drag: it records where the gesture went
 * down and the item's place and size, floats a snapshot of the item and hides the item itself.
 */
class ItemLongClickListener implements AdapterView.OnItemLongClickListener {
	final CalendarDragGrid grid;
	final MotionEvent ev;

	ItemLongClickListener(CalendarDragGrid grid, MotionEvent ev) {
		this.grid = grid;
		this.ev = ev;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		int x = (int) ev.getX();
		int y = (int) ev.getY();
		grid.originalPosition = position;
		grid.currentPosition = position;
		grid.targetPosition = position;
		grid.lastPosition = position;
		grid.downX = x;
		grid.downY = y;
		grid.lastTouchX = x;
		grid.lastTouchY = y;
		grid.itemCount = grid.getCount();
		grid.itemWidth = view.getWidth();
		grid.itemHeight = view.getHeight();
		grid.dragHeight = view.getHeight();
		grid.startRow = position / grid.columnCount;
		grid.startColumn = position % grid.columnCount;
		grid.rowTopY = -1;
		grid.rowBottomY = -1;
		grid.offsetInitialized = false;
		grid.setLongFlag(true);
		if (grid.dragContainer == null) {
			grid.dragContainer = (ViewGroup) grid.getParent();
		}
		view.destroyDrawingCache();
		view.setDrawingCacheEnabled(true);
		Bitmap snapshot = Bitmap.createBitmap(view.getDrawingCache());
		view.setDrawingCacheEnabled(false);
		grid.createDragImage(snapshot, x, y);
		view.setVisibility(View.INVISIBLE);
		return true;
	}
}
