package com.sollerix.coco.services;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import com.sollerix.coco.notification.WeekViewNotifier;

/**
 * Foreground service behind the week-view notification. "coco.action.SETUP_WEEK_NOTIFICATION"
 * posts the notification; while the service runs, time and date changes rebuild it. Stopping the
 * service removes it.
 */
public class AlarmService extends Service {
    private static final int WEEK_NOTIFICATION_ID = 1001;

    private TimeChangeReceiver receiver;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        receiver = new TimeChangeReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_TIME_TICK);
        filter.addAction(Intent.ACTION_DATE_CHANGED);
        filter.addAction(Intent.ACTION_TIME_CHANGED);
        filter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
        registerReceiver(receiver, filter);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && "coco.action.SETUP_WEEK_NOTIFICATION".equals(intent.getAction())) {
            handleBroadcast();
        }
        return START_STICKY;
    }

    /**
     * Rebuilds the week notification and keeps the service in the foreground with it.
     */
    void handleBroadcast() {
        startForeground(WEEK_NOTIFICATION_ID, WeekViewNotifier.showWeekNotification(this));
    }

    @Override
    public void onDestroy() {
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
        stopForeground(true);
        super.onDestroy();
    }
}
