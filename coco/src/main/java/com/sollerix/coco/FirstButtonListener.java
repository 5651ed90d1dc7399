package com.sollerix.coco;

import android.view.View;

import com.sollerix.android.calendar365.calendar.ScheduleAlarm;
import com.sollerix.coco.manager.AlarmScheduler;

import java.util.Calendar;
import java.util.Date;

/**
 * Postpone button of CalendarAlert: the shown alarm rings again in ten minutes (from the whole
 * minute); the next queued alarm is shown, or the screen closes when none is left.
 */
class FirstButtonListener implements View.OnClickListener {
	final CalendarAlert alert;

	FirstButtonListener(CalendarAlert alert) {
		this.alert = alert;
	}

	@Override
	public void onClick(View v) {
		ScheduleAlarm alarm = alert.alarmList.get(alert.alarmIndex);
		Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);
		alarm.setNextAlarm(new Date(calendar.getTimeInMillis() + 10 * 60 * 1000L));
		alert.alarmDao.updateAlarm(alert, alarm);
		AlarmScheduler.setNextAlarm(alert);

		alert.alarmList.remove(alert.alarmIndex);
		if (alert.alarmList.isEmpty()) {
			alert.alertDialog.dismiss();
			alert.finish();
		} else {
			alert.alarmIndex = 0;
			alert.refreshAlertDialog();
		}
	}
}
