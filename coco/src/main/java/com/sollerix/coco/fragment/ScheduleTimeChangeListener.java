package com.sollerix.coco.fragment;

import com.sollerix.coco.view.dialog.picker.DateTimeAlarmPicker;
import com.sollerix.coco.view.dialog.picker.TimeChangeListener;

/**
 * A newly picked start in ScheduleEditFragment: the start of the repeat follows it, the screen
 * counts as edited and the time row is redrawn.
 */
class ScheduleTimeChangeListener implements TimeChangeListener {
	final ScheduleEditFragment fragment;

	ScheduleTimeChangeListener(ScheduleEditFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onTimeChanged(DateTimeAlarmPicker picker) {
		if (fragment.repeatObject != null) {
			fragment.repeatObject.setStartTime(picker.getCalendar().getTime());
		}
		fragment.edited = true;
		fragment.refreshDateViews();
		fragment.refreshState();
	}
}
