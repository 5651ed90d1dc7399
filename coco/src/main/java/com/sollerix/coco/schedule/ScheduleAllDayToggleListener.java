/*
 * Flips a schedule between all-day and timed. It recomputes endCalendar from the start time plus
 * the stored duration and replaces the reminders with the default for the new mode. It then calls
 * updateDuration and markModifiedAndRefresh so the fragment shows the change.
 */
package com.sollerix.coco.schedule;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

import java.util.Calendar;

class ScheduleAllDayToggleListener implements View.OnClickListener {
	final ScheduleFragment fragment;

	ScheduleAllDayToggleListener(ScheduleFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.hideKeyboard(fragment.titleEdit);
		fragment.schedule.setAllDayEvent(!fragment.schedule.isAllDayEvent());
		fragment.endCalendar = Calendar.getInstance();
		fragment.endCalendar.setTimeInMillis(fragment.schedule.getStartTime().getTime());
		if (fragment.schedule.isAllDayEvent()) {
			// A duration of 0 gets a default span. All-day adds one day, so a 09:00 start ends at
			// 09:00 the next day. Otherwise the duration counts in seconds, so 5400 gives 90
			// minutes.
			if (fragment.schedule.getDuration() == 0)
				fragment.endCalendar.add(Calendar.DATE, 1);
			else
				fragment.endCalendar.add(Calendar.SECOND, fragment.schedule.getDuration());
			MobclickAgent.onEvent(fragment.getActivity(), "600_ScheduleFragment", "切换非全天");
		} else {
			// A timed schedule with duration 0 ends one hour after its start, for example 14:00 to
			// 15:00.
			if (fragment.schedule.getDuration() == 0)
				fragment.endCalendar.add(Calendar.HOUR_OF_DAY, 1);
			else
				fragment.endCalendar.add(Calendar.SECOND, fragment.schedule.getDuration());
			MobclickAgent.onEvent(fragment.getActivity(), "600_ScheduleFragment", "切换全天");
		}
		// Reset the reminders to the default one for the new all-day state
		fragment.alarms.clear();
		if (fragment.schedule.isAllDayEvent()) {
			int alarmVal = fragment.reminderDefaults.getAlarmAllDay();
			// A default of -1 adds nothing, so alarms stays empty.
			if (alarmVal != -1)
				fragment.alarms.add(alarmVal);
		} else {
			int alarmVal = fragment.reminderDefaults.getDefaultAdvanceAlarmTime();
			if (alarmVal != -1)
				fragment.alarms.add(alarmVal);
		}
		fragment.updateDuration();
		fragment.markModifiedAndRefresh();
	}
}
