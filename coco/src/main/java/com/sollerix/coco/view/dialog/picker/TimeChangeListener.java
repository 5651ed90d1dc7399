package com.sollerix.coco.view.dialog.picker;

/**
 * Told by a DateTimeAlarmPicker when the user picks a new date or time.
 */
public interface TimeChangeListener {
	void onTimeChanged(DateTimeAlarmPicker picker);
}
