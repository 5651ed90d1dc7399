/*
 * A started, unbound service that downloads an APK named by the start intent while showing a
 * progress notification. Each onStartCommand builds a DownloadTask from the intent extras;
 * startDownload posts the first notification and starts a thread running DownloadRunnable. That
 * thread streams the body into a cache file through download() and then sends message 0 (with the
 * file) or 1 to the task's DownloadHandler. notificationManager and pendingIntent are service
 * fields shared by every task and by the handler.
 */
package com.sollerix.android.calendar365.service;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import androidx.core.app.NotificationCompat;

import app.common.utils.storage.CacheDirHelper;

import com.squareup.okhttp.Response;
import com.sollerix.coco.MainTab;
import com.sollerix.coco.utils.NetUtils;
import com.sollerix.coco.utils.NetworkHelper;
import com.sollerix.coco.utils.NotificationChannels;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public class UpdateService extends Service {

    private Intent mainIntent = null;
    NotificationManager notificationManager = null;
    PendingIntent pendingIntent = null;

    @Override
    public IBinder onBind(Intent arg0) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A restarted service can be handed a null intent; in that case nothing is downloaded.
        if (intent == null) {
            return super.onStartCommand(intent, flags, startId);
        }
        if (notificationManager == null)
            notificationManager = ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE));
        // Every start creates an independent task, even for a URL that is already downloading.
        new DownloadTask(this, intent).startDownload();
        return super.onStartCommand(intent, flags, startId);
    }

    class DownloadTask {

        // the service that runs this download
        final UpdateService outer = UpdateService.this;

        /**
         * Created while the constructor runs on the thread calling onStartCommand, so
         * handleMessage runs on that thread's looper.
         */
        private Handler handler = new DownloadHandler(this);

        int notificationId;
        NotificationCompat.Builder builder;
        Context context;
        String title;
        String fileName;
        String url;
        int icon;
        String from;
        String pkg;
        String report;

        public DownloadTask(final Context context, final Intent intent) {
            DownloadTask.this.context = context;
            // Milliseconds modulo 10,000,000; for example, 1234567891234 gives 7891234.
            notificationId = (int) (System.currentTimeMillis() % 10000000);
            title = intent.getStringExtra("title");
            // The timestamp suffix keeps repeated downloads apart: "coco" at 555 gives "coco_555",
            // and the file becomes "coco_555.apk". A missing extra yields "null_555".
            fileName = intent.getStringExtra("filename") + "_" + System.currentTimeMillis();
            url = intent.getStringExtra("url");
            icon = intent.getIntExtra("icon", 0);
            from = intent.getStringExtra("from");
            pkg = intent.getStringExtra("pkg");
            report = intent.getStringExtra("report");
        }

        private void startDownload() {
            // With no network or no cache directory, it returns before any notification or thread
            // is created.
            if (!NetworkHelper.isNetworkAvailable(context)) {
                return;
            }
            File dir = CacheDirHelper.getDir(this.context, "coco_cache");
            if (!dir.exists()) {
                return;
            }
            File file = new File(dir.getPath(), fileName + ".apk");

            builder = new NotificationCompat.Builder(context,
                    NotificationChannels.getSyncChannelId(context));

            builder.setPriority(NotificationCompat.PRIORITY_LOW);
            // Low priority and secret visibility keep the progress notification quiet and hidden
            // on the lock screen.
            builder.setVisibility(NotificationCompat.VISIBILITY_SECRET);

            builder.setCategory(NotificationCompat.CATEGORY_PROGRESS);

            builder.setGroup("download_group_key");
            // Tapping the in-progress notification opens MainTab.
            mainIntent = new Intent(this.context, MainTab.class);
            pendingIntent = PendingIntent.getActivity(this.context, 0, mainIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            // An icon of 0 means the start intent carried no icon extra.
            if (icon == 0) // 默认图标
                builder.setSmallIcon(android.R.drawable.stat_sys_download); // 下载时的图标
            else
                builder.setSmallIcon(icon);

            String ticker = "开始下载";
            builder.setTicker(ticker);
            builder.setContentTitle(title);
            builder.setContentText("0%");
            builder.setContentIntent(pendingIntent);
            // Posts 0% under notificationId; each later update reuses the id and replaces it.
            notificationManager.notify(notificationId, builder.build());

            DownloadRunnable task = new DownloadRunnable(dir, file);
            new Thread(task).start();//执行线程
        }

        /**
         * Throws after closing the body on a non-success response; otherwise it copies 4 KB chunks
         * and returns the total bytes written.
         */
        public long download(String url, File outputFile) throws Exception {
            FileOutputStream outputStream = null;
            InputStream inputStream = null;
            try {
                Response response = null;
                response = NetUtils.httpGetResponse(UpdateService.this, url);

                if (response.isSuccessful() == false) {
                    response.body().close();
                    throw new Exception("Coco update failed " + response);
                }

                final long fileSize = response.body().contentLength();
                inputStream = response.body().byteStream();
                outputStream = new FileOutputStream(outputFile, false);
                byte[] buffer = new byte[4096];
                long total = 0;
                int count = 0;
                int sumCount = 0;

                while ((count = inputStream.read(buffer)) > 0) {
                    outputStream.write(buffer, 0, count);
                    total += count;
                    // Uses long math before the division; contentLength is -1 when unknown, which
                    // gives 0 and disables updates.
                    int sum = fileSize > 0 ? (int) (total * 100 / fileSize) : 0;
                    // Throttles updates: the first chunk posts and sets sumCount to 10. After that
                    // it posts only once sum exceeds sumCount plus 10. For example, 21% sets
                    // sumCount to 20, and the next post needs 31%.
                    if (fileSize > 0 && (sumCount == 0 || sum - 10 > sumCount)) {
                        sumCount += 10;
                        builder.setContentTitle("正在下载" + title);
                        builder.setContentText(sum + "%");
                        builder.setContentIntent(pendingIntent);
                        notificationManager.notify(notificationId, builder.build());
                    }
                }
                return total;
            } finally {
                // Both streams are closed even when the copy throws, so the exception still
                // reaches DownloadRunnable.
                if (inputStream != null) {
                    inputStream.close();
                }

                if (outputStream != null) {
                    outputStream.close();
                }
            }
        }

        class DownloadRunnable implements Runnable {
            File dir, file;

            public DownloadRunnable(File dir, File file) {
                this.dir = dir;
                this.file = file;
            }

            public synchronized void run() {
                // Prepared as success carrying the file; it is switched to 1 only if an exception
                // is caught.
                Message msg = handler.obtainMessage();
                msg.what = 0;
                msg.obj = file;
                try {
                    if (!dir.exists())
                        dir.mkdirs();
                    if (!file.exists())
                        file.createNewFile();
                    // An empty body (0 bytes) sends no message, so the handler neither shows an
                    // outcome nor stops the service.
                    long totalSize = download(url, file);

                    if (totalSize > 0)
                        handler.sendMessage(msg);
                } catch (Exception e) {
                    e.printStackTrace();
                    msg.what = 1;
                    handler.sendMessage(msg);
                }
            }
        }
    }
}
