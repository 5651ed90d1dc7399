package com.sollerix.calslq.receiver;

import android.content.Context;

import app.reminder.ReminderManager;

import com.sollerix.calslq.a.CycleHelper;
import com.sollerix.calslq.activity.SlqMonthActivity;

/**
 * Run off the main thread after the time, date or time zone changed: the period calculator is
 * rebuilt from the stored settings and the next period reminder is set again for the new clock.
 */
class SyncRunnable implements Runnable {
	final NetStateReceiver receiver;
	final Context context;
	final CycleHelper helper;

	SyncRunnable(NetStateReceiver receiver, Context context, CycleHelper helper) {
		this.receiver = receiver;
		this.context = context;
		this.helper = helper;
	}

	@Override
	public void run() {
		SlqMonthActivity.loadSettings(context);
		new ReminderManager().scheduleInBackground(context);
	}
}
