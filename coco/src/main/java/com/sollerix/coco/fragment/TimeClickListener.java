package com.sollerix.coco.fragment;

import android.content.Intent;
import android.view.View;

import com.sollerix.android.calendar365.calendar.BaseRepeatObject;
import com.sollerix.android.calendar365.calendar.RepeatJsonCodec;
import com.sollerix.coco.ScheduleRepeatEdit;

/**
 * The time row of ScheduleEditFragment: opens the repeat editor with the picked start, the
 * all-day flag and the reminder flags; its answer comes back with request 1.
 */
class TimeClickListener implements View.OnClickListener {
	final ScheduleEditFragment fragment;

	TimeClickListener(ScheduleEditFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		BaseRepeatObject repeat = (BaseRepeatObject) fragment.repeatObject.clone();
		repeat.setStartTime(fragment.alarmPicker.getCalendar().getTime());
		Intent intent = new Intent(fragment.getActivity(), ScheduleRepeatEdit.class);
		intent.putExtra("repeat", RepeatJsonCodec.toJsonString(repeat));
		intent.putExtra("allday", fragment.alarmPicker.isAllDay());
		intent.putExtra("alarms", fragment.alarmPicker.getAlarmFlags());
		fragment.startActivityForResult(intent, 1);
	}
}
