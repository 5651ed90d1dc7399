package com.sollerix.coco.fragment;

import com.sollerix.coco.view.dialog.picker.DateTimePicker;

/**
 * A date picked for ScheduleEditFragment's time picker: handled as a changed start.
 */
class SchedulePickerListener implements DateTimePicker.OnPickedListener {
	final ScheduleEditFragment fragment;

	SchedulePickerListener(ScheduleEditFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPicked(DateTimePicker picker) {
		fragment.timeChangeListener.onTimeChanged(fragment.alarmPicker);
	}
}
