package com.sollerix.coco.reminderfix;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.os.PowerManager;

import androidx.core.app.NotificationManagerCompat;

import com.sollerix.coco.utils.NotificationChannels;

/**
 * The states ReminderFixActivity shows. Only the autostart confirmation is stored by the app;
 * the others are read from the system each time.
 */
final class ReminderFixState {
    private static final String PREFS = "reminder_fix";
    private static final String KEY_AUTOSTART = "autostart_confirmed";

    private ReminderFixState() {
    }

    static boolean isNotificationEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /**
     * A channel not created yet is not blocked, so it counts as enabled.
     */
    static boolean isChannelEnabled(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return true;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationChannel channel = manager.getNotificationChannel(NotificationChannels.getScheduleChannelId(context));
        return channel == null || channel.getImportance() != NotificationManager.IMPORTANCE_NONE;
    }

    static boolean isBatteryWhitelisted(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        return powerManager.isIgnoringBatteryOptimizations(context.getPackageName());
    }

    static boolean isAutostartConfirmed(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(KEY_AUTOSTART, false);
    }

    static void setAutostartConfirmed(Context context, boolean confirmed) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(KEY_AUTOSTART, confirmed).apply();
    }
}
