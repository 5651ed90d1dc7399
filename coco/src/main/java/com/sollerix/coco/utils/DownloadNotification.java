package com.sollerix.coco.utils;

import android.content.Context;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

/**
 * A download that shows its progress in the status bar. title and text default to the file name
 * and a state line when empty; an icon of -1 or 0 uses the app's icon.
 */
public abstract class DownloadNotification implements DownloadListener {
    protected final Context context;
    private final String title;
    private final String text;
    private final int icon;

    public DownloadNotification(Context context, String title, String text, int icon) {
        this.context = context.getApplicationContext();
        this.title = title;
        this.text = text;
        this.icon = icon;
    }

    private int notificationId() {
        return String.valueOf(getUrl()).hashCode();
    }

    private void show(String state, int progress, boolean ongoing) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context,
                NotificationChannels.getDownloadChannelId(context));
        builder.setSmallIcon(icon > 0 ? icon : context.getApplicationInfo().icon);
        builder.setContentTitle(title == null || title.length() == 0 ? getName() : title);
        builder.setContentText(text == null || text.length() == 0 ? state : text);
        builder.setOngoing(ongoing);
        builder.setOnlyAlertOnce(true);
        if (progress >= 0) {
            builder.setProgress(100, progress, false);
        }
        try {
            NotificationManagerCompat.from(context).notify(notificationId(), builder.build());
        } catch (SecurityException e) {
            // no notification permission: the download goes on without one
            e.printStackTrace();
        }
    }

    @Override
    public void onStart() {
        show("正在下载", 0, true);
    }

    @Override
    public void onProgress(int progress) {
        show("正在下载 " + progress + "%", progress, true);
    }

    @Override
    public void onComplete(String downloadPath) {
        show("下载完成", -1, false);
    }

    @Override
    public void onError(Exception e) {
        show("下载失败", -1, false);
    }

    @Override
    public void onCancel() {
        NotificationManagerCompat.from(context).cancel(notificationId());
    }
}
