package com.sollerix.coco.view;

/**
 * Told by a drag-sortable list (TouchListView) that the row at adapter position from was
 * dropped at position to.
 */
public interface DragListener {
	void drag(int from, int to);
}
