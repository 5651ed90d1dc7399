/*
 * Reschedules the alarm for the next month's start between acquireWakeLock and releaseWakeLock,
 * on the thread that AlarmScheduler.onStart creates.
 */
package app.alarm.schedule;

import android.content.Context;

import com.lorvirio.MixedAlarmManager;

class AlarmResetTask implements Runnable{
	final AlarmScheduler owner;
	final Context context;

	AlarmResetTask(AlarmScheduler owner, Context context) {
		super();
		this.owner = owner;
		this.context = context;
	}

	@Override
	public void run() {
		MixedAlarmManager.acquireWakeLock(context);
		owner.scheduleNext(context);
		MixedAlarmManager.releaseWakeLock();
	}
}
