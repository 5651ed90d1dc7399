package com.lorvirio;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.sollerix.coco.notification.WeekViewNotifier;

import java.util.Date;
import java.util.Timer;

/**
 * Runs one pending alarm timer. A new request replaces the old one.
 */
public class MixedAlarmService extends Service {
    public MixedAlarmService() {
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    long alarmTime = 0;
    Timer timer;

    @Override
    public void onDestroy() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Started through startForegroundService while the week notification is on, so it goes to
        // the foreground under that notification (AlarmService's id).
        startForeground(1001, WeekViewNotifier.showWeekNotification(this));
        if (intent != null) {
            if ("mixed_set_alarm_action".equals(intent.getAction())) {
                long alarmTime = intent.getLongExtra("extra_time", 0L);
                // Only a positive absolute time in epoch milliseconds schedules anything. A time
                // already past runs at once.
                if (alarmTime > 0) {
                    // Cancels the earlier timer, so only the latest requested time fires.
                    if (timer != null) {
                        timer.cancel();
                    }

                    timer = new Timer();
                    timer.schedule(new AlarmTimerTask(MixedAlarmService.this), new Date(alarmTime));
                }

            }
        }

        return super.onStartCommand(intent, Service.START_STICKY, startId);
    }
}
