/*
 * Handles alarm broadcasts for birthday and anniversary reminders. onReceive checks the action and
 * extras and loads the birthday and reminder records. If the alarm is recent and alarms are turned
 * on, it shows a notification. Records whose notes hold the anniversary marker get the anniversary
 * form; all others get the birthday form. Every path ends with BirthdayAlarmManager scheduling the
 * next alarm, so the chain keeps going even when nothing is shown.
 */
package com.sollerix.birthday.receiver;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import app.event.model.EventRecord;
import app.event.model.EventReminder;
import birthday.alarm.BirthdayAlarmManager;
import birthday.alarm.NextBirthdayCalculator;
import birthday.preference.BirthdayPreferences;
import app.util.DateTextHelper;

import com.umeng.analytics.MobclickAgent;
import com.sollerix.birthday.activity.AlarmActivity;
import com.sollerix.birthday.activity.EditBirthdayActivity;
import com.sollerix.coco.R;
import com.sollerix.coco.mvp.commemoration.commemorationedit.CommemorationEditActivity;
import com.sollerix.coco.utils.LogUtils;
import com.sollerix.coco.utils.NotificationChannels;

import java.util.Calendar;

public class AlarmReceiver extends BroadcastReceiver {
	/**
	 * These fields are set by onReceive on each delivery and read by the show methods, so they
	 * must be filled before either show method is called.
	 */
	private Context context;
	private long birthdayId;
	private long alarmId;
	private BirthdayAlarmManager dao;

	/**
	 * Three title forms are built from daysUntil. On the day itself, a positive count adds the
	 * anniversary number; a count of 0 gives just the name. On an earlier day the title gives the
	 * days left, the name and the count.
	 */
	private synchronized void showCommemorationNotification(String name, int ageOrDays,int daysUntil,boolean islunar, String dateString) {
		NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
		// 点击通知后，跳转到指定界面
		Intent intent = new Intent();
		intent.setClass(context, CommemorationEditActivity.class);
		intent.putExtra("commemoration_id", birthdayId);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
				| Intent.FLAG_ACTIVITY_NEW_TASK);
		// The request code and the notification id are both the birthday id. A new alert for the
		// same record replaces the old one, while different records keep separate notifications.
		PendingIntent pendingIntent= PendingIntent.getActivity(context, (int)birthdayId,
				intent, PendingIntent.FLAG_UPDATE_CURRENT|PendingIntent.FLAG_ONE_SHOT);
		String title;
		if (daysUntil==0) {
			if (ageOrDays>0) {
				title = "今天是" + name+ageOrDays+"周年";
			} else {
				title = "今天是" + name;
			}
		} else {
			title = daysUntil + "天后" + name+ageOrDays+"周年";
		}

		NotificationCompat.Builder builder = new NotificationCompat.Builder(context,
				NotificationChannels.getWeekViewChannelId(context));
		builder.setTicker("纪念日提醒").setContentTitle(title).setSmallIcon(R.drawable.alarm)
				.setContentText(dateString).setContentIntent(pendingIntent)
				.setPriority(NotificationCompat.PRIORITY_DEFAULT).setVisibility(NotificationCompat.VISIBILITY_PRIVATE)
				.setCategory(NotificationCompat.CATEGORY_ALARM).setGroup("alarm_group_key")
				.setColor(Color.parseColor("#48bdf9"))
				.setDefaults(NotificationCompat.DEFAULT_ALL);
		MobclickAgent.onEvent(context,"commemoration_alarm");
		notificationManager.notify((int)birthdayId, builder.build());
		// Besides the notification, a full-screen AlarmActivity opens only on the day itself or
		// exactly 3 days before.
		if (daysUntil==0||daysUntil==3) {
			Intent i = new Intent(context, AlarmActivity.class);
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_SINGLE_TOP);
			// This screen receives the id under "commemoration_id", while the birthday form below
			// uses "id".
			i.putExtra("commemoration_id",birthdayId);
			i.putExtra("name",name);
			i.putExtra("leftDay",daysUntil);
			i.putExtra("age",ageOrDays);
			context.startActivity(i);
		}
	}

	/**
	 * Same flow as the anniversary form, but the title is the name followed by a string resource
	 * that differs between today and later days. The tap opens EditBirthdayActivity.
	 */
	private synchronized void showBirthdayNotification(String name, int age,int left, boolean islunar, String dateString) {
		LogUtils.print(">>>AlarmReceiver.showNotification");
		LogUtils.print(">>>AlarmReceiver.showNotification - name:"+name);
		LogUtils.print(">>>AlarmReceiver.showNotification - birthdayId:"+birthdayId);
		NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
		// 点击通知后，跳转到指定界面
		Intent intent = new Intent();
		intent.setClass(context, EditBirthdayActivity.class);
		intent.putExtra("id", birthdayId);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
				| Intent.FLAG_ACTIVITY_NEW_TASK);
		PendingIntent pendingIntent= PendingIntent.getActivity(context, (int)birthdayId,
				intent, PendingIntent.FLAG_UPDATE_CURRENT|PendingIntent.FLAG_ONE_SHOT);
		int dove=left;
		int messageId;
		if (dove==0) {
			messageId = R.string.notification_content_today;

		} else {
			messageId = R.string.notification_content_after;
		}
		NotificationCompat.Builder builder = new NotificationCompat.Builder(context, NotificationChannels.getWeekViewChannelId(context));
		builder.setTicker(context.getString(R.string.ticker_bell_tips)).setContentTitle(name+ context.getString(messageId)).setSmallIcon(R.drawable.alarm)
				.setContentText(dateString).setContentIntent(pendingIntent)
				.setPriority(NotificationCompat.PRIORITY_DEFAULT).setVisibility(NotificationCompat.VISIBILITY_PRIVATE).setCategory(NotificationCompat.CATEGORY_ALARM).setGroup("alarm_group_key")
				.setColor(Color.parseColor("#48bdf9"))
				.setDefaults(NotificationCompat.DEFAULT_ALL);
		MobclickAgent.onEvent(context,"birthday_alarm");
		notificationManager.notify((int)birthdayId, builder.build());
		if (dove==0||dove==3) {
			Intent i = new Intent(context, AlarmActivity.class);
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_SINGLE_TOP);
			i.putExtra("id",birthdayId);
			i.putExtra("name",name);
			i.putExtra("leftDay",dove);
			i.putExtra("age",age);
			context.startActivity(i);
		}
	}
	
	public void onReceive(Context context, Intent intent) {
		this.context=context;
		dao = BirthdayAlarmManager.getInstance(context);
		String action = intent.getAction();
		// Only the three actions used for this receiver's alarms are handled; any other broadcast
		// is ignored without scheduling anything.
		if (!action.equals("nextalarm") && !action.equals("birthdayalarm") && !action.equals("missedalarm")){
			return;
		}
		Bundle bundle = intent.getExtras();
		if (bundle==null) {
			// Without extras there is no reminder to show, so it only moves the alarm chain on.
			dao.startNextAlarm();
			return;
		}
		birthdayId=bundle.getLong("birthdayId");
		alarmId=bundle.getLong("alarmId");
		long now=System.currentTimeMillis();
		long alarmTime=bundle.getLong("alarmTime");
		// An alarm delivered more than 60 seconds late is still advanced but not shown. Example:
		// set for 09:00 and delivered at 09:02 after the device was off, it shows nothing.
		boolean isOldAlarm= alarmTime < now - 60 * 1000;
		// getLong returns 0 for a missing key, so 0 here means the extras did not carry the ids.
		if(birthdayId ==0||alarmId==0){
			dao.startNextAlarm();
			return;
		}
		EventRecord eventRecord = dao.getBirthday(birthdayId);
		EventReminder eventReminder = dao.getAlarm(alarmId);
		if(eventRecord == null || eventReminder == null) {
			dao.startNextAlarm();
			return;
		}
		BirthdayPreferences preferences = new BirthdayPreferences(context);
		boolean alarmEnabled = preferences.isAlarmEnabled();
		if(!isOldAlarm && alarmEnabled){
			// The record keeps the name in location and the date parts in alertMinutes, attendance
			// and flags, the layout that BirthdayDatabaseHelper builds.
			String name = eventRecord.getLocation();
			boolean lunar = eventRecord.getStatus().equalsIgnoreCase("L");
			Calendar nowCal= Calendar.getInstance();
			NextBirthdayCalculator nextBirthdayCalculator = new NextBirthdayCalculator(nowCal, eventRecord);
			int dove = nextBirthdayCalculator.daysUntilBirthday();
			int age;
			// On the day itself the current age is shown; on earlier days, the age the person will
			// reach on the coming birthday.
			if (dove ==0){
				age = DateTextHelper.getAgeNow(context, eventRecord.getAlertMinutes(), eventRecord.getAttendance(), eventRecord.getFlags(), lunar);
			} else{
				age = DateTextHelper.getAgeAfterDays(context,eventRecord.getAlertMinutes(),eventRecord.getAttendance(),eventRecord.getFlags(),lunar);
			}
			String dateString = DateTextHelper.getDateText(context, eventRecord.getAlertMinutes(), eventRecord.getAttendance(), eventRecord.getFlags(), lunar);
			if("[纪念日]".equals(eventRecord.getNotes())) {
				showCommemorationNotification(name, age, dove, lunar, dateString);
			}else{
				showBirthdayNotification(name, age, dove, lunar, dateString);
			}
		}
		// This reminder is updated before startNextAlarm runs, so the next alarm is chosen after
		// this reminder's record has changed.
		dao.updateAlarmWhenCome(eventRecord, eventReminder);
		dao.startNextAlarm();
	}

}
