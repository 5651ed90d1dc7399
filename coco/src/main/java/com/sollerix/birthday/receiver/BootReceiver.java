/*
 * When the broadcast arrives, first handles alarms that were missed, then schedules the next
 * pending birthday alarm, in that order.
 */
package com.sollerix.birthday.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import birthday.alarm.BirthdayAlarmManager;

import com.sollerix.coco.utils.LogUtils;

public class BootReceiver extends BroadcastReceiver {
	private BirthdayAlarmManager dao;

	public void onReceive(Context context, Intent intent) {

		LogUtils.print(">>>BootReceiver.onReceive");

		dao=BirthdayAlarmManager.getInstance(context);
		dao.startMissedAlarm();
		dao.startNextAlarm();
	}
}
