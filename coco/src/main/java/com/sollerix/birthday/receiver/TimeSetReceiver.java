/*
 * Whenever this broadcast arrives, recalculates and reschedules every stored birthday alarm
 * through BirthdayAlarmManager.refreshAllAlarms.
 */
package com.sollerix.birthday.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import birthday.alarm.BirthdayAlarmManager;

import com.sollerix.coco.utils.LogUtils;

public class TimeSetReceiver extends BroadcastReceiver {
	private BirthdayAlarmManager dao;

	public void onReceive(Context context, Intent intent) {
		LogUtils.print(">>>TimeSetReceiver.onReceive");
		dao=BirthdayAlarmManager.getInstance(context);
		dao.refreshAllAlarms();
	}

}
