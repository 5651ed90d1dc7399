/*
 * Follows a shared schedule. In the background it posts the schedule's uuid and cid to the follow
 * endpoint, then copies the returned schedule into the local store. A state of "ok" inserts a copy
 * owned by the current user, adds its alarms and broadcasts updates. A state of "own" means the
 * schedule already exists locally, so its id is only looked up. In both cases the local id is sent
 * to resultHandler as the message obj.
 */
package com.sollerix.android.calendar365.calendar;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.sollerix.coco.account.AccountManager;
import com.sollerix.coco.utils.NetUtils;
import com.sollerix.coco.utils.ProgressDialogTask;
import com.sollerix.coco.utils.http.RequestParam;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ScheduleFollowTask extends ProgressDialogTask{
	final ScheduleUtils scheduleHelper;

	ScheduleFollowTask(ScheduleUtils scheduleHelper, Context dialogContext, Context context, Handler handler) {
		super(dialogContext);
		this.scheduleHelper = scheduleHelper;
		this.context = context;
		this.resultHandler = handler;
	}

	final Context context;
	final Handler resultHandler;

	@Override
	protected Object doInBackground(Object[] params) {
		// Callers must pass string parameters with the uuid first and the cid second, since
		// requestFollow reads them by position.
		return requestFollow((String[])params);
    }
	protected void handleFollowResponse(String response) {
		if(response!=null&&!response.equals("")){
			try {

				CalendarScheduleStore scheduleDb = new CalendarScheduleStore(context);

				JSONObject jsonObject = new JSONObject(response);
				if("ok".equals(jsonObject.getString("state"))){
					Schedule schedule = ScheduleUtils.parseSchedule(jsonObject.getString("schedule"));

					AccountManager accountManager = new AccountManager(context);
					schedule.setOwnerId(accountManager.getAccount().getUserId());
					// A user id of zero or less puts the copy in calendar 1 instead of the primary
					// calendar.
					if(accountManager.getAccount().getUserId() <= 0){
						schedule.setCalendarId(1);
					}else{
						schedule.setCalendarId(scheduleDb.getPrimaryCalendarId());
					}
					// A fresh UUID and sync state "n" make the copy a new local row distinct from
					// the remote one; its category is cleared.
					schedule.setUuid(UUID.randomUUID().toString());
					schedule.setSyncState("n");
					schedule.setCategory("");

					long sid = scheduleDb.insertSchedule(schedule);
					// A non-positive sid means the insert failed, so no alarms, broadcasts or
					// message follow.
					if(sid>0){
						schedule.setId(sid);

						List<Integer> alarms = new ArrayList<Integer>();
						if(jsonObject.has("alarms")){
							JSONArray ja = jsonObject.getJSONArray("alarms");
							for(int i=0;i<ja.length();i++){
								alarms.add(ja.getInt(i));
							}
						}
						scheduleHelper.addAlarms(context, alarms, schedule);

						Intent intent = new Intent("coco.action.schedule.update");
						intent.setPackage(context.getPackageName());
						context.sendBroadcast(intent);

						// Unlike the first broadcast, this one is not restricted to the app's
						// package.
						Intent groupUpdateIntent = new Intent("com.coco.action.group.schedule.update");
						context.sendBroadcast(groupUpdateIntent);

						if(resultHandler!=null){
							Message msg = new Message();
							// msg.obj carries the id boxed as a Long.
							msg.obj = sid;
							resultHandler.sendMessage(msg);
						}

					}
				}else if("own".equals(jsonObject.getString("state"))){
					Schedule schedule = scheduleDb.getScheduleByUuid(jsonObject.getString("uuid"));
					if(schedule!=null)
						if(resultHandler!=null){
							Message msg = new Message();
							msg.obj = schedule.getId();
							resultHandler.sendMessage(msg);
						}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		// Reached for every response, including null, empty or unparseable ones, so the base task
		// always gets its result.
		super.dismissDialog(response);
	}
	@Override
	protected void dismissDialog(Object result) {
		handleFollowResponse((String)result);
	}

	protected String requestFollow(String ...params)
	{
		List<RequestParam> nameValuePairs = new ArrayList<RequestParam>();
		nameValuePairs.add(new RequestParam("cid", params[1]));
		nameValuePairs.add(new RequestParam("uuid", params[0]));

		return NetUtils.httpPost(context, "https://calendar.example/schedule/followV2.do",nameValuePairs);
	}
}
