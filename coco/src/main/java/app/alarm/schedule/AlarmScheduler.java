/*
 * Alarm callback that keeps one monthly 9:00 alarm registered through MixedAlarmManager and sends
 * birthday notifications when it fires. onStart and onStop each start a thread that reschedules.
 * onStop, through checkInBackground, may choose today, while onStart always picks the next month.
 * Both paths end in scheduleAlarm, which fixes the time of day.
 */
package app.alarm.schedule;

import android.content.Context;

import birthday.notification.BirthdayNotifier;

import com.lorvirio.MixedAlarmManager;
import com.tencent.bugly.crashreport.CrashReport;
import com.sollerix.coco.nd.DateUtils;

import java.util.Calendar;

/**
 * Alarm初始化,主要逻辑是判断出当前时间,设置9点的闹钟
 */
public class AlarmScheduler implements com.lorvirio.AlarmCallback {
	final void scheduleNext(final Context context) {
		Calendar nextMonthTime = DateUtils.getNextMonthStart();
		scheduleAlarm(context, nextMonthTime);
	}

	public void checkInBackground(Context context) {//在后台重新检查
		new Thread(new AlarmSetupTask(this, context)).start();
	}

	@Override
	public void onAlarm(Context context, String type) {
		BirthdayNotifier.notifyBirthdays(context);//生日提醒
	}

	@Override
	public void onStart(final Context context) {
		new Thread(new AlarmResetTask(this, context)).start();
	}

	@Override
	public void onStop(Context context) {
		checkInBackground(context);
	}

	@Override
	public void onError(Context context, Exception e) {
		CrashReport.postCatchedException(e);
	}

	void scheduleAlarm(Context context, Calendar calendar) {
		// The clone keeps the caller's Calendar, such as the current time in AlarmSetupTask, from
		// being changed by the sets below.
		Calendar setTime = (Calendar) calendar.clone();
		setTime.set(Calendar.HOUR_OF_DAY, 9);
		setTime.set(Calendar.MINUTE, 0);
		setTime.set(Calendar.SECOND, 0);
		setTime.set(Calendar.MILLISECOND, 0);
		MixedAlarmManager alarmManager = new MixedAlarmManager(context);
		//闹钟触发时间，闹钟显示提示，闹钟触发后的broadcast receiver
		alarmManager.setAlarm(setTime.getTimeInMillis(), "", AlarmScheduler.class);
	}
}
