/*
 * Posts an engagement notification whose text and target tab depend on the day of the week, and
 * which opens MainTab when tapped. showActiveUsersNotification logs analytics, picks the tab,
 * wraps the launch intent in a one-shot PendingIntent, and fills a custom RemoteViews layout with
 * the text from buildActiveUsersMessage. Both methods read the day of week separately from
 * Calendar.getInstance().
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
import com.umeng.analytics.MobclickAgent;
import com.sollerix.coco.MainTab;
import com.sollerix.coco.utils.NotificationChannels;

import java.util.Calendar;

public class ActiveUsersNotifier {
    public static void showActiveUsersNotification(Context context) {
        // Two events are logged under the same event id and differ only in their label.
        MobclickAgent.onEvent(context, "621_ActiveUsersMsgPushNotify", "消息下发量");
        MobclickAgent.onEvent(context, "621_ActiveUsersMsgPushNotify", "送达率");
        int wd = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
        Intent intent = new Intent(context, MainTab.class);
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so Friday (6) and Saturday (7) open
        // tab 2. Every other day, including Sunday, opens tab 0.
        if (wd == 6 || wd == 7) {
            intent.putExtra("tab_position", 2);
        } else {
            intent.putExtra("tab_position", 0);
        }
        intent.putExtra("activeUsersMsgPush", true);

        NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(context);
        PendingIntent pendingIntent;
        // The request code matches the notification id used below. FLAG_ONE_SHOT lets the tap
        // intent fire once, and FLAG_UPDATE_CURRENT replaces the extras of an existing intent that
        // has the same request code.
        pendingIntent = PendingIntent.getActivity(context,
                48211, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_ONE_SHOT);

        RemoteViews contentView = new RemoteViews(context.getPackageName(), 2131427360);
        contentView.setTextViewText(R.id.content, buildActiveUsersMessage());
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, NotificationChannels.getDownloadChannelId(context));
        mBuilder.setContent(contentView)
                .setContentIntent(pendingIntent)
                .setTicker("365日历消息")
                .setWhen(System.currentTimeMillis())
                .setPriority(Notification.PRIORITY_DEFAULT)
                .setVisibility(Notification.VISIBILITY_PRIVATE)
                .setCategory(Notification.CATEGORY_MESSAGE)
                .setOngoing(false)
                .setDefaults(Notification.DEFAULT_ALL)
                .setSmallIcon(2131166127);

        Notification notification = mBuilder.build();
        // Auto-cancel is added to whatever the builder set.
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        // Posting with a fixed id replaces the previous notification of this kind instead of
        // adding another one.
        notificationManagerCompat.notify(48211, notification);
    }

    /**
     * Returns one fixed message for each DAY_OF_WEEK value from 1 to 7. The final empty string is
     * reached only when the value falls outside that range.
     */
    private static String buildActiveUsersMessage() {
        int wd = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
        if (wd == 1) {
            return "温馨提示，您的假期信用卡余额不足。请做好下周工作计划，感谢您的使用。";
        }

        if (wd == 2) {
            return "明天是周二，记录下重要的安排吧！轻敲365日历让时间都听你的话~";
        }

        if (wd == 3) {
            return "每天，坐7块钱的地铁，怎么实现好几亿的梦想？答案很简单，开启365日历让每一秒都值得。";
        }

        if (wd == 4) {
            return "离休息日最远的一天，没有什么比好好规划时间更能治愈你！开启365日历治愈之旅~";
        }

        if (wd == 5) {
            return "嘴上不承认，心里却默默倒数工作日，规划好时间才能放心去high！现在去规划>>";
        }

        if (wd == 6) {
            return "停下繁忙的脚步，规划一个让你喜笑颜开的周末吧？现在去规划>>";

        }
        if (wd == 7) {
            return "你说你喜欢大海，我就一直浪到现在。闲得无聊不知道去哪儿浪？戳我去发现啊！";
        }
        return "";
    }
}
