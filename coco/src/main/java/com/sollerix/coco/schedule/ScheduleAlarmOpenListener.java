package com.sollerix.coco.schedule;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.umeng.analytics.MobclickAgent;

class ScheduleAlarmOpenListener implements View.OnClickListener {
	final ScheduleFragment fragment;

	ScheduleAlarmOpenListener(ScheduleFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * Opens the reminder editor with the schedule, current alarms and all-day flag.
	 */
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(fragment.getActivity(), ScheduleAlarmActivity.class);
		Bundle data = new Bundle();
		data.putParcelable("schedule", fragment.schedule);
		data.putIntegerArrayList("alarms", fragment.alarms);
		data.putBoolean("allday", fragment.schedule.isAllDayEvent());
		intent.putExtras(data);
		// Request code 1 must match the fragment's result handling.
		fragment.startActivityForResult(intent, 1);
		MobclickAgent.onEvent(fragment.getActivity(), "600_ScheduleFragment", "提醒设置");
	}
}
