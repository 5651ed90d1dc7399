/*
 * Picks the day for the next 9:00 alarm on a worker thread: today when getDaysBetween from the
 * month start is 0 and the hour is 0 to 8, otherwise the next month's start.
 */
package app.alarm.schedule;

import android.content.Context;

import com.sollerix.coco.nd.DateUtils;

import java.util.Calendar;

class AlarmSetupTask implements Runnable{
	final AlarmScheduler owner;
	final Context context;

	AlarmSetupTask(AlarmScheduler owner, Context context) {
		super();
		this.owner = owner;
		this.context = context;
	}

	@Override
	public void run() {
		Calendar now = Calendar.getInstance();
		int currentHour = now.get(Calendar.HOUR_OF_DAY);

		int todayDay = DateUtils.getDaysBetween(DateUtils.getMonthStart(),
				now);
		// 月初第一天9点前,定在当天;否则定在下个月
		if (todayDay == 0 && currentHour <= 8) {
			owner.scheduleAlarm(context, now);
		} else {
			owner.scheduleNext(context);
		}
	}
}
