/*
 * Posts a notification that carries the given message and opens SlqMonthActivity when tapped. It
 * is shown only when LifeInfoPreferences reports "slq" as shown and r.a(message) returns false;
 * otherwise the method does nothing. The notification uses the birthday channel, secret
 * lock-screen visibility and the shared alarm group.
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
import com.funambol.util.r;
import com.sollerix.calslq.activity.SlqMonthActivity;
import com.sollerix.coco.preferences.LifeInfoPreferences;
import com.sollerix.coco.utils.NotificationChannels;

public class SlqAlarmNotifier {

    public static void showSlqAlarm(Context context, String message) {
        // Both conditions must hold. The preferences object is created anew on each call, so the
        // current setting is read every time.
        if (new LifeInfoPreferences(context).isShown("slq") && !r.a(message)) {
            Intent ne_intent = new Intent(context, SlqMonthActivity.class);
            ne_intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK| Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(context);
            // FLAG_ONE_SHOT makes the tap intent usable only once. FLAG_UPDATE_CURRENT swaps in
            // this intent's extras when one with the same request code already exists.
            PendingIntent contentIntent = PendingIntent
                    .getActivity(context, 2131232823, ne_intent,
                            PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_ONE_SHOT);
            RemoteViews contentView = new RemoteViews(context.getPackageName(), 2131427841);
            contentView.setTextViewText(R.id.content, message);
            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, NotificationChannels.getBirthdayChannelId(context));
            mBuilder.setContent(contentView)
                    .setContentIntent(contentIntent)
                    .setTicker("365日历消息")
                    .setWhen(System.currentTimeMillis())
                    .setPriority(Notification.PRIORITY_DEFAULT)
                    .setVisibility(Notification.VISIBILITY_SECRET)
                    .setCategory(Notification.CATEGORY_ALARM)
                    .setGroup("alarm_group_key")
                    .setOngoing(false)
                    .setDefaults(Notification.DEFAULT_ALL)
                    .setSmallIcon(2131166209);
            Notification notification = mBuilder.build();
            // Adds auto-cancel so the notification is removed when tapped.
            notification.flags |= Notification.FLAG_AUTO_CANCEL;
            // The fixed id means a newer message replaces the one already shown.
            notificationManagerCompat.notify(2131232823, notification);
        }
    }

}
