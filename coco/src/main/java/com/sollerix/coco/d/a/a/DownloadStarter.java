package com.sollerix.coco.d.a.a;

import com.sollerix.coco.utils.DownloadManager;

/**
 * Posted to the main looper by download(); queues the task with the caller's callback, which may
 * be null.
 */
class DownloadStarter implements Runnable {
    final FestivalDatabase downloader;
    final FestivalDatabase.FestivalCallback callback;

    DownloadStarter(FestivalDatabase downloader, FestivalDatabase.FestivalCallback callback) {
        this.downloader = downloader;
        this.callback = callback;
    }

    @Override
    public void run() {
        DownloadManager.getInstance().addTask(downloader.context, new FestivalDownloadListener(this));
    }
}
