/*
 * Shows one notification that counts the missed schedules stored in MissedAlarmPreferences and
 * opens the ScheduleMissedAlarm screen when tapped. Nothing is posted when the stored id list is
 * null or empty. The ids are only read here and are not cleared.
 */
package com.sollerix.coco.notification;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.sollerix.coco.R;
import com.sollerix.coco.preferences.MissedAlarmPreferences;
import com.sollerix.coco.mvp.calendaralarm.missedalarm.ScheduleMissedAlarm;
import com.sollerix.coco.utils.NotificationChannels;

import java.util.List;

public class MissedAlarmNotifier {
    public static void showMissedAlarms(Context context) {
        MissedAlarmPreferences alarmPreferences = new MissedAlarmPreferences(context);
        List<Long> missedAlarms = alarmPreferences.getScheduleIds();
        // Guards against both a null list and an empty one. Only the size of the list reaches the
        // notification, not the ids themselves.
        if (missedAlarms != null && missedAlarms.size() != 0) {
            int latestMissedAlarmNum = missedAlarms.size();
            Intent notificationIntent = new Intent(context, ScheduleMissedAlarm.class);
            notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);

            NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(context);

            PendingIntent pendingIntent;
            // FLAG_UPDATE_CURRENT without FLAG_ONE_SHOT keeps the intent usable after the first
            // tap. The same number serves as both the request code and the notification id.
            pendingIntent = PendingIntent.getActivity(context,
                    2131232311, notificationIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT);

            RemoteViews contentView = new RemoteViews(context.getPackageName(),
                    2131427803);
            // The count is the number of stored ids, so three stored ids give "您错过了3条日程，赶紧查看吧".
            contentView.setTextViewText(R.id.content, "您错过了" + latestMissedAlarmNum
                    + "条日程，赶紧查看吧");
            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, NotificationChannels.getScheduleChannelId(context));
            mBuilder.setContent(contentView)
                    .setContentIntent(pendingIntent)
                    .setTicker("365日历消息")
                    .setWhen(System.currentTimeMillis())
                    .setPriority(Notification.PRIORITY_HIGH)
                    .setVisibility(Notification.VISIBILITY_PRIVATE)
                    .setCategory(Notification.CATEGORY_ALARM)
                    .setGroup("alarm_group_key")
                    .setDefaults(Notification.DEFAULT_ALL)
                    .setSmallIcon(2131166209);
            Notification notification = mBuilder.build();
            // Adds auto-cancel to the builder's flags.
            notification.flags |= Notification.FLAG_AUTO_CANCEL;
            // Because the id is fixed, each call replaces the earlier missed-alarm notification
            // with the current count instead of adding a new one.
            notificationManagerCompat.notify(2131232311, notification);
        }
    }
}
