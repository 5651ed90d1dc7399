package com.sollerix.coco.view;

/**
 * Told which row of a DaySubView was tapped.
 */
public interface DaySubViewListener {
	void onItemClick(DayEntry entry);
}
