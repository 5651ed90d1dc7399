/*
 * Reacts to connectivity and clock broadcasts for cycle data. On a connectivity change, when the
 * network is available and the stored sync state is not 1, it rebuilds a CycleRecord from the
 * older preference keys, saves it, then asks CycleHelper to sync. On a time zone, time or date
 * change, if the helper reports that an update is needed, the work runs on a new thread through
 * SyncRunnable, which receives this receiver, the context and the helper.
 */
package com.sollerix.calslq.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;

import com.sollerix.calslq.a.CycleHelper;
import com.sollerix.calslq.b.CycleRecord;
import com.sollerix.calslq.b.CycleSettings;
import com.sollerix.coco.utils.NetworkUtils;

import java.util.Calendar;

public class NetStateReceiver extends BroadcastReceiver {
	String lastCycleDate;
	int cycleLength;
	int cycleDays;

	@Override
	public void onReceive(Context context, Intent intent) {
		CycleHelper helper = new CycleHelper(context);
		if (intent.getAction().equals(
				ConnectivityManager.CONNECTIVITY_ACTION)) {
			// Any sync state other than 1 lets the save-and-sync step run, including the default 0
			// when the key is missing.
			if (NetworkUtils.isNetworkAvailable(context)
					&& context.getSharedPreferences(CycleSettings.PREFS_NAME, Context.MODE_PRIVATE)
							.getInt(CycleSettings.SYNC_STATE_KEY,
									0) != 1) {
				saveCycleSettings(context);
				helper.syncCycleData();
			}
		}
		if (intent.getAction().equals(Intent.ACTION_TIMEZONE_CHANGED) || intent.getAction().equals(Intent.ACTION_TIME_CHANGED) || intent.getAction().equals(Intent.ACTION_DATE_CHANGED)) {
			if(helper.needsUpdate()) {
				Thread syncThread = new Thread(new SyncRunnable(this, context, helper));
				syncThread.start();
			}
		}
	}
	
	/**
	 * Reads the earlier settings, defaulting to a 28-day cycle, a 5-day length and the current
	 * time for the last date and the timestamps. It then stores the assembled record through the
	 * static CycleSettings.saveRecord. The counts and the date are kept as strings, so a
	 * non-numeric value makes Integer.valueOf or Long.parseLong throw.
	 */
	final void saveCycleSettings(Context mContext){
		// The new instance is not kept; saving below goes through the static method.
		new CycleSettings(mContext);
		SharedPreferences sharedPreferences=mContext.getSharedPreferences(CycleSettings.PREFS_NAME, Context.MODE_PRIVATE);
		//以前的设置，从sp读取...
		cycleDays=Integer.valueOf(sharedPreferences.getString("yueJingZhouQi", "28"));
		cycleLength=Integer.valueOf(sharedPreferences.getString("xingJingZhouqi", "5"));
		Calendar calendar=Calendar.getInstance();
		lastCycleDate=sharedPreferences.getString("shangCiYueJingRiQi", calendar.getTimeInMillis()+"");
		long ownerId=sharedPreferences.getLong("ownerId", 0);
		long created=sharedPreferences.getLong("created", calendar.getTimeInMillis());
		long modified=sharedPreferences.getLong("modified", calendar.getTimeInMillis());
		
		CycleRecord cycleRecord = new CycleRecord();
		cycleRecord.setCycleDays(cycleDays);
		cycleRecord.setCycleLength(cycleLength);
		cycleRecord.setLastCycleDate(Long.parseLong(lastCycleDate));
		cycleRecord.setOwnerId(ownerId);
		cycleRecord.setCreated(created);
		cycleRecord.setModified(modified);
		CycleSettings.saveRecord(cycleRecord);
	}
}
