/*
 * Foreground service that runs one notify-and-sync pass per start: onStartCommand shows a
 * low-priority sync notification, and on the first start with action "coco.action.GET_NOTIFY"
 * launches a NotifyTask, which runs syncTask off the main thread and stops the service when it
 * returns. A null intent or any other action stops the service at once. getCalendarIds supplies
 * the calendar list that NotifySyncRunnable posts to the server.
 */
package com.sollerix.coco.services;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.sollerix.android.calendar365.calendar.CalendarScheduleStore;
import com.sollerix.coco.R;
import com.sollerix.coco.utils.LogUtils;
import com.sollerix.coco.utils.NotificationChannels;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NotifyService extends Service {
	/**
	 * Set by the first start command, so later starts of the same instance neither launch another
	 * task nor stop the service.
	 */
	private boolean started;

    private Notification buildNotification() {
        String groupKey = "sync_group_key";

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, NotificationChannels.getSyncPeriodChannelId(this));
        builder.setPriority(NotificationCompat.PRIORITY_LOW);
        // Secret visibility keeps this notification's content off the secure lock screen.
        builder.setVisibility(NotificationCompat.VISIBILITY_SECRET);
        builder.setCategory(NotificationCompat.CATEGORY_PROGRESS);//该通知的种类
        builder.setGroup(groupKey);//分组
        builder.setSmallIcon(R.drawable.cell_reminders);//最小的icon，显示在手机的状态栏上
        builder.setContentTitle("请求同步");//下拉通知条里面的标题
        builder.setContentText("正在请求同步...");

        return builder.build();
    }

    Runnable syncTask = new NotifySyncRunnable(this);

	@Override
	public void onCreate() {
        Log.i("---1---", "NotifyService - onCreate()");
		super.onCreate();
	}
	@Override
	public void onDestroy() {
        Log.i("---1---", "NotifyService - onDestroy()");
		super.onDestroy();
	}

    @Override
	public IBinder onBind(Intent intent) {
		return null;
	}

    @Override
	public int onStartCommand(Intent intent, int flags, int startId){
        Log.i("---1---", "NotifyService - onStartCommand()");
        // Called before the action check, so every start, including one that stops straight away,
        // is promoted to the foreground with this notification.
        startForeground(R.id.new_schedule, buildNotification());
        if(!started){
            started = true;
            if(intent == null || !"coco.action.GET_NOTIFY".equals(intent.getAction())) {
                stopSelf();
                return super.onStartCommand(intent, flags, startId);
            }
            Log.i("---1---", "NotifyService - onStartCommand() - CocoActions.COCO_ACTION_GET_NOTIFY.equals(action)");
            new NotifyTask(this).execute();
            return super.onStartCommand(intent, flags, startId);
        }
		return super.onStartCommand(intent, flags, startId);
	}

    /**
     * Returns a JSON array with one object holding the primary calendar id, e.g. [{"id":5}] for id
     * 5; if put throws, the array stays empty and "[]" is returned.
     */
    final String getCalendarIds() {
        CalendarScheduleStore store = new CalendarScheduleStore(this);
        JSONArray array = new JSONArray();
        JSONObject calendar = new JSONObject();
        try {
            calendar.put("id", store.getPrimaryCalendarId());
            array.put(calendar);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LogUtils.print("The calendars is: " + array.toString());
        return array.toString();
    }
}
