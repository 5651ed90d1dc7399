/*
 * Button handler for the monthly repeat dialog of ScheduleRepeatActivity; it holds the schedule's
 * Calendar. It reads the weekOrder that RepeatChoiceListener stored to set monthDay or to reset to
 * no repeat. It then rebuilds currentRepeat and writes its description into repeatText.
 */
package com.sollerix.coco.schedule;

import android.content.DialogInterface;

import com.umeng.analytics.MobclickAgent;
import com.sollerix.android.calendar365.calendar.ScheduleUtils;

import java.util.Calendar;

class RepeatPickerListener implements DialogInterface.OnClickListener {
	final ScheduleRepeatActivity activity;
	final Calendar calendar;

	RepeatPickerListener(ScheduleRepeatActivity activity, Calendar calendar) {
		this.activity = activity;
		this.calendar = calendar;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// -1: nothing picked, 0: repeat on this day of month, 1: repeat on the last day of month
		switch (activity.weekOrder) {
			case -1:
				activity.selectedIndex = 0;
				activity.repeatText.setText("不重复");
				((ScheduleRepeatActivity.RepeatAdapter) activity.repeatGrid.getAdapter()).notifyDataSetChanged();
				break;
			case 0:
				// Example: a calendar on the 15th gives monthDay 15 and an event label built with
				// 15.
				activity.monthDay = calendar.get(Calendar.DAY_OF_MONTH);
				MobclickAgent.onEvent(activity, "621_ScheduleRepeatActivity", "每月" + activity.monthDay + "天重复");
				break;
			case 1:
				activity.monthDay = -1;
				MobclickAgent.onEvent(activity, "621_ScheduleRepeatActivity", "每月最后一天重复");
				break;
		}
		// This runs for every weekOrder, even -1 or values the switch skips, so repeatText always
		// ends up with the rebuilt description.
		activity.buildRepeatObject();
		activity.repeatText.setText(ScheduleUtils.getRepeatDescription(activity, activity.currentRepeat, activity.allDay));
	}
}
