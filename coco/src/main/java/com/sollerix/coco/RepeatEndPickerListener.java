/*
 * Handles a picked repeat-end date on the repeat edit screen. A date before the repeat's start
 * time shows an error dialog, and its button rebuilds the stop picker at a suggested date and
 * reopens it. A valid date just refreshes the summary.
 */
package com.sollerix.coco;

import com.umeng.analytics.MobclickAgent;
import com.sollerix.coco.view.CustomDialog;
import com.sollerix.coco.view.dialog.picker.DateTimePicker;

import java.text.SimpleDateFormat;
import java.util.Calendar;

class RepeatEndPickerListener implements DateTimePicker.OnPickedListener {
	final ScheduleRepeatEditClickListener owner;

	RepeatEndPickerListener(ScheduleRepeatEditClickListener scheduleRepeatEditClickListener) {
		owner = scheduleRepeatEditClickListener;
	}

	@Override
	public void onPicked(DateTimePicker pickedDateTime) {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		Calendar cal = owner.edit.stopPicker.getSelectedTime();
		// The picked date is shown even when invalid and stays until the user confirms the dialog.
		owner.edit.stopDateView.setText(format.format(cal.getTime()));
		if (cal.getTime().before(owner.edit.repeat.getStartTime())) {
			CustomDialog.Builder builder = new CustomDialog.Builder(owner.edit);
			builder.setMessage(R.string.error_time2);
			// The reset target is the existing stop time if one is set. Otherwise it is start plus
			// repeatType × frequency × 5 days, so type 2 with frequency 3 gives 30 days after the
			// start.
			builder.setPositiveButton(R.string.positive_button, (dialog, which) -> {Calendar now = Calendar.getInstance();
				if (owner.edit.repeat.getRepeatStopTime() != null) {
					now.setTime(owner.edit.repeat.getRepeatStopTime());
				} else {
					now.setTime(owner.edit.repeat.getStartTime());
					// An empty frequency is filled with "1" first so parseInt does not fail.
					if (owner.edit.frequencyInput.getText().toString().equals("")) {
						owner.edit.frequencyInput.setText("1");
					}
					now.add(Calendar.DATE,
							owner.edit.repeat.getRepeatType() * Integer.parseInt(owner.edit.frequencyInput.getText().toString())
									* 5);
				}
				// The old picker is replaced, so later reads of stopPicker use the suggested date.
				owner.edit.stopPicker = new DateTimePicker(owner.edit, true, now
						.get(Calendar.YEAR), now.get(Calendar.MONTH), now
						.get(Calendar.DATE), -1, -1);
				// Clicking the date view programmatically reopens the picker with the new date.
				owner.edit.stopDateView.performClick();
				MobclickAgent.onEvent(owner.edit, "5'9_ScheduleRepeatEdit", "重复结束时间设置");
			});
			builder.create().show();
		} else
			owner.edit.updateSummary();
	}
}
