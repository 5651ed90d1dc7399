/*
 * Handles taps on the check-in button of the result screen. Each tap flips the activity's
 * checkedToday flag. Only when that flip turns it on before hasTaskLoaded is set does the tap
 * append today's date to the task, save it, rebuild its alarm, refresh the day count and calendar,
 * start a sync and log an analytics event. hasTaskLoaded is then always set, so later taps only
 * flip the flag.
 */
package com.sollerix.coco.punchtask;

import android.view.View;
import android.widget.ImageView;

import com.umeng.analytics.MobclickAgent;
import com.sollerix.coco.R;
import com.sollerix.coco.punchtask.alarms.AlarmUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

class CheckInClickListener implements View.OnClickListener {
	final PunchCardResultActivity activity;
	final ImageView imageView;

	CheckInClickListener(PunchCardResultActivity activity, ImageView imageView) {
		this.activity = activity;
		this.imageView = imageView;
	}

	@Override
	public void onClick(View v) {
		activity.checkedToday = !activity.checkedToday;
		ArrayList<Integer> checkDates = activity.task.getCheckDate();
		if (checkDates == null) {
			// A task with no dates yet gets a fresh list, which is why the list is written back
			// with setCheckDate before saving.
			checkDates = new ArrayList<Integer>();
		}
		// Only the first click on this screen records a check-in
		if(activity.checkedToday && !activity.hasTaskLoaded) {
			imageView.setBackgroundResource(R.drawable.checked_button);
			// todayDateString() must be a plain decimal number, because Integer.valueOf parses it
			// and throws on anything else.
			checkDates.add(Integer.valueOf(activity.todayDateString()));
			activity.task.setCheckDate(checkDates);
			PunchTaskManager.saveTask(activity, activity.task);
			AlarmUtils.updateAlarm(
					activity,
					AlarmUtils.buildAlarmItem(activity,
							new Long(activity.task.getId())
									.intValue()));
			// The shown count is the list size, so three recorded dates display as 3.
			activity.keepDaysView
					.setText(String.valueOf(checkDates.size()));
			activity.buildCheckState();
			activity.dayAdapter.notifyDataSetChanged();
			PunchTaskManager.syncTasks(activity);
			Date date = new Date();
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
			String dateStr = format.format(date);
			// The event label is the yyyy-MM-dd date, then a dash, then the task title.
			String titleStr = "-" + activity.task.getTitle();
			MobclickAgent.onEvent(activity, "620_punchTask", dateStr
					+ titleStr);
		}
		activity.hasTaskLoaded = true;
	}
}
