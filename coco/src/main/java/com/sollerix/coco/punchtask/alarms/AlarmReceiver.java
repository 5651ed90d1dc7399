/*
 * Handles the alarm-alert broadcast. It rebuilds the Alarm from raw parcel bytes, clears its
 * snooze, and either disables a one-shot alarm or schedules the next repeat. It then opens
 * AlarmAlertDialog unless the alarm fired more than thirty minutes late. Without alarm bytes it
 * only reschedules.
 */
package com.sollerix.coco.punchtask.alarms;

import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Parcel;

/**
 * Receives the alarm broadcast and opens AlarmAlertDialog with the alarm.
 */
public class AlarmReceiver extends BroadcastReceiver {
	
	int counter = 0;
	
	/**
	 * If the alarm is older than STALE_WINDOW, ignore.
	 */
	private final static int STALE_WINDOW = 30 * 60 * 1000; // 30 分钟

	@Override
	public void onReceive(Context context, Intent intent) {
		
		String action = intent.getAction();
		
		if(!"com.sollerix.coco.punch.task.ALARM_ALERT".equals(action)){
			return;
		}
		
		byte[] data = intent.getByteArrayExtra("intent.extra.alarm_raw");
		Alarm alarm = null;
		if(data != null){
			// The bytes are read into a fresh Parcel, rewound to position 0 before reading, and
			// recycled afterward; the field order must match Alarm.writeToParcel.
			Parcel in = Parcel.obtain();
			in.unmarshall(data, 0, data.length);
			in.setDataPosition(0);
			alarm = Alarm.CREATOR.createFromParcel(in);
			in.recycle();
		}
		
		if(alarm == null){
			// 没有闹钟数据时只重新设置下一个闹钟
			AlarmUtils.refreshNextAlarm(context);
			return;
		}
		
		// Disable the snooze 结束稍后提醒次数设置
		AlarmUtils.clearSnoozeFor(context, alarm.alarmId);
		// Disable this alarm if it does not repeat.
		if(!alarm.repeat.hasAnyDay()){
			AlarmUtils.setAlarmEnabled(context, alarm.alarmId, false);
		}else{
			AlarmUtils.refreshNextAlarm(context);
		}
		
		long now = System.currentTimeMillis();
		
		// The bookkeeping above has already run; only the alert is skipped. Example: with
		// timestamp 08:00, a time of 08:31 is 31 minutes past, beyond the 30-minute window.
		if(now > alarm.timestamp + STALE_WINDOW){
			return;
		}
		
		// Close system dialogs
		context.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
		
		KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);  
		keyguardManager.inKeyguardRestrictedInputMode();
		
		//直接显示对话框提示提醒事项
		try {
			Intent dialogIntent = new Intent(context, AlarmAlertDialog.class);
			dialogIntent.putExtra("intent.extra.alarm", alarm);
			dialogIntent.putExtra("screen_off", true);
			// Starting an activity from a receiver's context needs FLAG_ACTIVITY_NEW_TASK.
			dialogIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			dialogIntent.setExtrasClassLoader(AlarmReceiver.class.getClassLoader());
			context.startActivity(dialogIntent);
		} catch (Exception e) {
			e.printStackTrace();

		}
		
	}
	
}
