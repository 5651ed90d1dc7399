package com.sollerix.coco.utils;

import android.content.Context;

import androidx.core.app.NotificationChannelCompat;
import androidx.core.app.NotificationManagerCompat;

/**
 * The notification channels the app posts to. Each getter makes sure its channel exists (Android 8
 * and later need one) and returns its id.
 */
public class NotificationChannels {

    private static String ensure(Context context, String id, String name, int importance) {
        NotificationManagerCompat manager = NotificationManagerCompat.from(context);
        if (manager.getNotificationChannelCompat(id) == null) {
            manager.createNotificationChannel(new NotificationChannelCompat.Builder(id, importance).setName(name).build());
        }
        return id;
    }

    public static String getScheduleChannelId(Context context) {
        return ensure(context, "schedule", "日程提醒", NotificationManagerCompat.IMPORTANCE_HIGH);
    }

    public static String getBirthdayChannelId(Context context) {
        return ensure(context, "birthday", "生日提醒", NotificationManagerCompat.IMPORTANCE_HIGH);
    }

    public static String getWeekViewChannelId(Context context) {
        return ensure(context, "week_view", "周视图", NotificationManagerCompat.IMPORTANCE_LOW);
    }

    public static String getMessageChannelId(Context context) {
        return ensure(context, "message", "消息", NotificationManagerCompat.IMPORTANCE_DEFAULT);
    }

    public static String getSyncChannelId(Context context) {
        return ensure(context, "sync", "同步", NotificationManagerCompat.IMPORTANCE_LOW);
    }

    public static String getSyncPeriodChannelId(Context context) {
        return ensure(context, "sync_period", "定时同步", NotificationManagerCompat.IMPORTANCE_LOW);
    }

    public static String getDownloadChannelId(Context context) {
        return ensure(context, "download", "下载", NotificationManagerCompat.IMPORTANCE_LOW);
    }
}
