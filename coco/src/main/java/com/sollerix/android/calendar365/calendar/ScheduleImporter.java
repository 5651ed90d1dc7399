/*
 * Imports schedules from a JSON array into the account's primary calendar, then later prunes any
 * duplicates. importSchedules skips entries that already match a stored schedule. Each new one
 * gets a fresh UUID, the user as owner, sync state "n" and a pending repeat-check flag, plus its
 * alarm offsets. All new rows are inserted in one call and handed with their alarms to
 * ScheduleUpdateRunnable on the main thread. removeRepeatedSchedules later visits the flagged
 * rows, and both paths end with a package-restricted schedule-update broadcast.
 */
package com.sollerix.android.calendar365.calendar;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.sollerix.coco.account.AccountManager;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ScheduleImporter{
	Context context;

	private CalendarScheduleStore scheduleDb;

	ScheduleUtils scheduleHelper;
	public ScheduleImporter(Context context) {
		// Keeping the application context means the importer never holds a caller's Activity
		// alive.
		this.context = context.getApplicationContext();
		this.scheduleDb = new CalendarScheduleStore(this.context);
		this.scheduleHelper = new ScheduleUtils();
	}
	public void importSchedules(String response){
		long defaultId = scheduleDb.getPrimaryCalendarId();
		AccountManager accountManager = new AccountManager(context);
		long cocoId = accountManager.getAccount().getUserId();

		// Linked order matters: key insertion order becomes the list order, and the ids returned
		// by insertSchedules are assigned back by that same index.
		LinkedHashMap<Schedule,List<Integer>> importAlarms = new LinkedHashMap<Schedule,List<Integer>>();
		List<Schedule> importSchedules = new ArrayList<Schedule>();

		try {
			JSONArray jsonArray = new JSONArray(response);
			for(int i=0;i<jsonArray.length();i++){
				JSONObject jsonObject = jsonArray.getJSONObject(i);

				Schedule s = ScheduleUtils.parseSchedule(jsonObject.toString());
				// only schedules not yet present in the calendar are imported
				if(scheduleDb.findMatchingSchedules(defaultId, s).size()==0){
					s.setUuid(UUID.randomUUID().toString());
					s.setCalendarId(defaultId);
					s.setOwnerId(cocoId);
					s.setSyncState("n");
					s.setNeedCheckedRepeat(true);

					List<Integer> alarms = new ArrayList<Integer>();
					// The alarm field is a comma-separated string of decimal integers, so
					// "10,30" gives [10, 30]; a missing or empty field leaves the list empty.
					if(jsonObject.has("alarm")){
						String strAlarms = jsonObject.getString("alarm");
						if(!(TextUtils.isEmpty(strAlarms))){
							String[] splitAlarms = null;
							if(strAlarms.contains(",")){
								splitAlarms = strAlarms.split(",");
							}else{
								splitAlarms = new String[]{strAlarms};
							}
							for(String splitAlarm:splitAlarms){
								alarms.add(Integer.parseInt(splitAlarm.trim()));
							}
						}
					}
					importAlarms.put(s, alarms);
				}
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}

		Set<Schedule> importKeys = importAlarms.keySet();
		if(importKeys.size()>0){
			importSchedules.addAll(importKeys);
			long[] sids = scheduleDb.insertSchedules(importSchedules);
			// When sids is null nothing is posted, but the update broadcast below still goes out.
			if(sids!=null){
				for(int i=0;i<importSchedules.size();i++){
					importSchedules.get(i).setId(sids[i]);
				}
				new Handler(Looper.getMainLooper()).post(new ScheduleUpdateRunnable(this,importSchedules,importAlarms));
			}
		}
		// Sent on every call, even when nothing new was imported.
		Intent intent = new Intent("coco.action.schedule.update");
		intent.setPackage(context.getPackageName());
		context.sendBroadcast(intent);
	}
	public void startBackgroundTask() {
		new BackgroundSyncTask(this).execute();
	}
	/**
	 * Visits only rows flagged for a repeat check. A surplus row is removed from the store and the
	 * helper is asked to drop its alarms; any other row has its flag cleared so it is not checked
	 * again.
	 */
	public void removeRepeatedSchedules() {
		long defaultId = scheduleDb.getPrimaryCalendarId();
		List<Schedule> importCheckList = scheduleDb.getSchedulesNeedingRepeatCheck(defaultId);
		if(importCheckList.size()>0){
			for(Schedule schedule:importCheckList){
				// more than one match means this schedule is a duplicate
				List<Schedule> repeatedList = scheduleDb.findMatchingSchedules(defaultId, schedule);
				if(repeatedList.size()>1){
					long sid = schedule.getId();
					scheduleDb.deleteScheduleAndAlarms(sid);
					scheduleHelper.deleteAlarmsForSchedule(context,sid);
				}else{
					schedule.setNeedCheckedRepeat(false);
					scheduleDb.updateSchedule(schedule);
				}
			}
			// Only sent when at least one row was checked.
			Intent intent = new Intent("coco.action.schedule.update");
			intent.setPackage(context.getPackageName());
			context.sendBroadcast(intent);
		}
	}

}
