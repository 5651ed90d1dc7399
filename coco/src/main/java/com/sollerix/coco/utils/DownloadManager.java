package com.sollerix.coco.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs DownloadTask downloads one after another on a worker thread and hands their messages
 * (1 started, 2 progress, 3 finished, 6 error, 7 cancelled, 0 end) back to each task's listener
 * on the main thread. A URL already being downloaded is not queued twice.
 */
public class DownloadManager {
    private static DownloadManager instance;

    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Map<String, DownloadTask> tasks = new HashMap<String, DownloadTask>();

    final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            String url = msg.getData().getString("key_url");
            DownloadTask task;
            synchronized (tasks) {
                task = tasks.get(url);
            }
            if (task == null) {
                return;
            }
            DownloadListener listener = task.getListener();
            switch (msg.what) {
                case 0:
                    synchronized (tasks) {
                        tasks.remove(url);
                    }
                    break;
                case 1:
                    listener.onStart();
                    break;
                case 2:
                    listener.onProgress(msg.getData().getInt("key_progress"));
                    break;
                case 3:
                    listener.onComplete(msg.getData().getString("key_downloaded_file"));
                    break;
                case 6:
                    listener.onError((Exception) msg.getData().getSerializable("key_exception"));
                    break;
                case 7:
                    listener.onCancel();
                    break;
            }
        }
    };

    public static synchronized DownloadManager getInstance() {
        if (instance == null) {
            instance = new DownloadManager();
        }
        return instance;
    }

    public void addTask(Context context, DownloadListener listener) {
        DownloadTask task = new DownloadTask(context.getApplicationContext(), listener);
        synchronized (tasks) {
            if (tasks.containsKey(listener.getUrl())) {
                return;
            }
            tasks.put(listener.getUrl(), task);
        }
        executor.execute(task);
    }
}
